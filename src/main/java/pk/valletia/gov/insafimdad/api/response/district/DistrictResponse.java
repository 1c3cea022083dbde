/*
 * Gson model of the get_districts reply, adding to ServerResponse the list of District rows found
 * under the JSON key data.
 */
package pk.valletia.gov.insafimdad.api.response.district;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pk.valletia.gov.insafimdad.api.response.ServerResponse;

/**
 * Reply of get_districts.
 */
public class DistrictResponse extends ServerResponse {

    @Expose
    @SerializedName("data")
    public List<District> data;

    public List<District> getDistricts() {
        return data;
    }

}
