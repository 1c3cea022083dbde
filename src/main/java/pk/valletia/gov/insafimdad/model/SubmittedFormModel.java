/*
 * Holds one record with a name, CNIC, phone and creation date, stored locally through the Sugar
 * ORM base class SugarRecord and mapped by Gson to the JSON keys given in each @SerializedName;
 * the getters and setters only wrap the public fields.
 */
package pk.valletia.gov.insafimdad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.orm.SugarRecord;

public class SubmittedFormModel extends SugarRecord
{
    @Expose
    @SerializedName ("name")
    public String name;
    @Expose
    @SerializedName ("cnic")
    public String cnic;
    @Expose
    @SerializedName ("phone")
    public String phone;
    /**
     * The JSON key is created_date even though the Java field is named dateTime.
     */
    @Expose
    @SerializedName ("created_date")
    public String dateTime;

    public String getCnic()
    {
        return cnic;
    }

    public String getDateTime()
    {
        return dateTime;
    }

    public String getName()
    {
        return name;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setCnic(String cnic)
    {
        this.cnic = cnic;
    }

    public void setDateTime(String dateTime)
    {
        this.dateTime = dateTime;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }
}
