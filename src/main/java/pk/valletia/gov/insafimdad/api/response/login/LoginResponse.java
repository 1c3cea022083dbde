/*
 * Gson model of the confirm_app_login reply, adding to ServerResponse the object found under the
 * JSON key data.
 */
package pk.valletia.gov.insafimdad.api.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pk.valletia.gov.insafimdad.api.response.ServerResponse;

/**
 * Reply of confirm_app_login.
 */
public class LoginResponse extends ServerResponse {

    @Expose
    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

}
