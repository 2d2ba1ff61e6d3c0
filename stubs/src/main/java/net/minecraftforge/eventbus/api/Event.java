// Stand-in of Forge class Event for heaven_block.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;
    private EventPriority phase;

    public Event() {}

    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != null && c != Event.class; c = c.getSuperclass())
            if (c.isAnnotationPresent(Cancelable.class)) return true;
        return false;
    }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("Attempted to cancel an uncancelable event " + getClass().getName());
        canceled = cancel;
    }

    public EventPriority getPhase() { return phase; }

    /**
     * Unlike Forge, which throws, this accepts null or an earlier phase.
     */
    public void setPhase(EventPriority value) { phase = value; }
}
