/*
 * Handler implementation that ignores its context and holds no state or behavior.
 */
package app.ui;

import android.content.Context;

public class PlaceholderHandler implements Handler {

    public PlaceholderHandler(Context context) {
    }
}
