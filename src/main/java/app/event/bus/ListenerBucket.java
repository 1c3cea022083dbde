/*
 * Holds the handlers registered for one EventType, starting empty.
 */
package app.event.bus;

import java.util.ArrayList;

public class ListenerBucket {
    public ArrayList<EventHandler> listeners = null;

    public ListenerBucket() {
        listeners = new ArrayList<>();
    }
}
