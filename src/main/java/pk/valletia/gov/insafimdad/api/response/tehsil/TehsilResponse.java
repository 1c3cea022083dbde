/*
 * Gson model of the get_tehsils reply, adding to ServerResponse the list of Tehsil rows found
 * under the JSON key data.
 */
package pk.valletia.gov.insafimdad.api.response.tehsil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pk.valletia.gov.insafimdad.api.response.ServerResponse;

/**
 * Reply of get_tehsils.
 */
public class TehsilResponse extends ServerResponse {

    @Expose
    @SerializedName("data")
    public List<Tehsil> data;

    public List<Tehsil> getTehsils() {
        return data;
    }

}
