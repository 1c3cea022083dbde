package app.ui;

import app.api.ResponseListener;
import pk.valletia.gov.insafimdad.api.response.ServerResponse;

/**
 * A presenter that does nothing: both ResponseListener callbacks are empty.
 */
public class NoOpPresenter implements Handler, ResponseListener {
    @Override
    public void onSuccess(ServerResponse response) {
    }

    @Override
    public void onFailure(ServerResponse response) {
    }
}
