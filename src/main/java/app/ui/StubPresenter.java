/*
 * Presenter with no state or behaviour; the context argument and attachView are ignored.
 */
package app.ui;

import android.content.Context;

public class StubPresenter implements Handler{

    public StubPresenter(Context context){
    }

    public interface View{}

    public void attachView(View baseView) {

    }
}
