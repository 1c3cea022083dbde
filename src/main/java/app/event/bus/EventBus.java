/*
 * Keeps one listener bucket per EventType, indexed by ordinal, in a shared instance created on
 * first use; dispatch calls each handler in the event's bucket with a null Bundle.
 */
package app.event.bus;

public class EventBus {
    public ListenerBucket[] buckets = null;

    public static EventBus instance;

    public void dispatch(EventType filter, ActionType actionType) {
        // Handlers must not add to or remove from this bucket during the loop, or the ArrayList
        // iterator throws ConcurrentModificationException.
        for (EventHandler listener : buckets[filter.ordinal()].listeners) {
            listener.onEvent(filter, actionType, null);
        }
    }

    public EventBus() {
        buckets = new ListenerBucket[EventType.values().length];

        for (int i = 0; i < buckets.length; i++) {
            buckets[i] = new ListenerBucket();
        }
    }

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }
}
