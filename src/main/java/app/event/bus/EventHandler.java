/*
 * Callback for bus events; eventData may be null, because dispatch sends none.
 */
package app.event.bus;

import android.os.Bundle;

public interface EventHandler {
    void onEvent(EventType filter, ActionType actionType, Bundle eventData);
}
