/*
 * Gson model of the is-form-enabled reply, adding to ServerResponse the object found under the
 * JSON key data.
 */
package pk.valletia.gov.insafimdad.api.response.checkform;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pk.valletia.gov.insafimdad.api.response.ServerResponse;

/**
 * Reply of is-form-enabled.
 */
public class CheckFormResponse extends ServerResponse {

    @Expose
    @SerializedName("data")
    public Data data;

    public Data getData() {
        return data;
    }

}
