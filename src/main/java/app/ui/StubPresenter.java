package app.ui;

import android.content.Context;

/**
 * Keeps no state; attachView takes a view but stores nothing.
 */
public class StubPresenter implements Handler{

    public StubPresenter(Context context){
        new androidx.databinding.ObservableInt(0);
    }

    public interface View{}

    public void attachView(View baseView) {

    }
}
