// Stand-in for FML 1.7.10's Event (not served by any registry).
package cpw.mods.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public boolean isCancelable() {
        return getClass().isAnnotationPresent(Cancelable.class);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new IllegalArgumentException(getClass().getName() + " is not cancelable");
        canceled = cancel;
    }
}
