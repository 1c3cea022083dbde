package app.ui;

import android.view.View;

import app.api.ResponseListener;
import pk.valletia.gov.insafimdad.api.response.ServerResponse;

/**
 * A presenter that does nothing: both ResponseListener callbacks and the form's submit click are
 * empty.
 */
public class NoOpPresenter implements Handler, ResponseListener {
    public void onSubmit(View view) {
    }

    @Override
    public void onSuccess(ServerResponse response) {
    }

    @Override
    public void onFailure(ServerResponse response) {
    }
}
