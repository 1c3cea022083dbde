/*
 * Presenter with no state or behaviour; the context argument is ignored.
 */
package app.ui;

import android.content.Context;

public class PlaceholderPresenter implements Handler {

    public PlaceholderPresenter(Context mContext) {
    }
}
