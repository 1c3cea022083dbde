/*
 * Adapts Retrofit callbacks into ResponseListener calls and tags each ServerResponse it delivers
 * with the request code given at construction, so one listener can tell its requests apart.
 * Successful bodies are passed through as they are. HTTP errors and transport failures are wrapped
 * in a new ServerResponse and sent to onFailure.
 */
package app.api;

import android.content.Context;

import java.io.IOException;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.api.response.ServerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallback<T> implements Callback {
    public ResponseListener listener;
    public int requestCode;
    public Context activity;

    public ApiCallback(ResponseListener listener, int code, Context activity) {
        this.listener = listener;
        this.requestCode = code;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ServerResponse response = new ServerResponse();
        response.setRequestCode(requestCode);
        response.setThrowable(t);
        // IOException covers connection and timeout failures and gets the localized no-internet
        // text; any other throwable keeps its own message.
        String msg=t instanceof IOException ? activity.getResources().getString(R.string.no_internet_try_later) : t.getLocalizedMessage();
        response.setMessage(msg);
        listener.onFailure(response);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A cancelled call produces no listener callback from here.
        if (!call.isCanceled()) {
            if (response.isSuccessful() && response.body() != null) {
                // The body is cast without a check, so each call enqueued with this callback must
                // declare ServerResponse, or a subclass of it, as its body type.
                ServerResponse serverResponse = (ServerResponse) response.body();
                serverResponse.setRequestCode(requestCode);
                listener.onSuccess(serverResponse);
            } else {
                String error = response.raw().message();
                int code = response.code();
                ServerResponse serverResponse = new ServerResponse();
                serverResponse.setRequestCode(requestCode);
                serverResponse.setServerCode(code);
                serverResponse.setMessage(error);
                listener.onFailure(serverResponse);
            }
        }

    }

}
