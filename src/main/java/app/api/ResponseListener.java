/*
 * Receives the results of API calls; both methods get a ServerResponse that carries the caller's
 * request code.
 */
package app.api;

import pk.valletia.gov.insafimdad.api.response.ServerResponse;

public interface ResponseListener {
    void onSuccess(ServerResponse response);

    void onFailure(ServerResponse response);
}
