/*
 * Maps one tehsil record from JSON, with its district ID, tehsil ID and Urdu name. As a
 * SugarRecord, it can also be saved to and listed from the local database.
 */
package pk.valletia.gov.insafimdad.api.response.tehsil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.orm.SugarRecord;

public class Tehsil extends SugarRecord {

    /**
     * The district this tehsil belongs to, kept as the string the server sends.
     */
    @Expose
    @SerializedName("District_ID")
    public String tDIdFk;

    @Expose
    @SerializedName("Tehsil_ID")
    public String tId;

    @Expose
    @SerializedName("Tehsil_Name_Urdu")
    public String tName;


    public String getTDIdFk() {
        return tDIdFk;
    }

    public String getTId() {
        return tId;
    }

    public String getTName() {
        return tName;
    }

    public void setTDIdFk(String tDIdFk) {
        this.tDIdFk = tDIdFk;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public void setTName(String tName) {
        this.tName = tName;
    }
}
