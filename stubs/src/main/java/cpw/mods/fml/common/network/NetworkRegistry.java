// Stand-in for FML 1.7.10's NetworkRegistry (not served by any registry): the mods' GUI handlers.
package cpw.mods.fml.common.network;

import java.util.HashMap;
import java.util.Map;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<>();

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    public IGuiHandler getGuiHandler(Object mod) {
        return guiHandlers.get(mod);
    }
}
