/*
 * Carries the "au_id" string from a login reply; Gson maps that key onto auId, which callers read
 * through getAuId.
 */
package pk.valletia.gov.insafimdad.api.response.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("au_id")
    public String auId;

    public String getAuId() {
        return auId;
    }

    public void setAuId(String auId) {
        this.auId = auId;
    }

}
