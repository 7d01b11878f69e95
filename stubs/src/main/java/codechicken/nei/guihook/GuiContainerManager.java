// Stand-in for NEI's GuiContainerManager: keeps the registered object handlers.
package codechicken.nei.guihook;

import java.util.ArrayList;
import java.util.List;

public class GuiContainerManager {
    public static final List<IContainerObjectHandler> objectHandlers = new ArrayList<>();

    public static void addObjectHandler(IContainerObjectHandler handler) {
        objectHandlers.add(handler);
    }
}
