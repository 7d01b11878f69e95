// Stand-in for FML 1.7.10's EventBus (not served by any registry): calls each public @SubscribeEvent
// method whose parameter type is the event's class or a superclass of it, by priority, then in
// registration order; once canceled, only receiveCanceled handlers still get the event.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private record Listener(Object target, Method method, SubscribeEvent mark) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        if (listeners.stream().anyMatch(l -> l.target == target)) return;
        for (Method m : target.getClass().getMethods()) {
            SubscribeEvent mark = m.getAnnotation(SubscribeEvent.class);
            // Other methods are skipped here, while FML throws IllegalArgumentException for a
            // @SubscribeEvent method that does not take one Event.
            if (mark != null && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                listeners.add(new Listener(target, m, mark));
            }
        }
        listeners.sort(Comparator.comparing(l -> l.mark.priority()));
    }

    /** True when the event ended canceled. */
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            if (!l.method.getParameterTypes()[0].isInstance(event) || event.isCanceled() && !l.mark.receiveCanceled()) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException r) throw r;
                if (e.getCause() instanceof Error r) throw r;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
