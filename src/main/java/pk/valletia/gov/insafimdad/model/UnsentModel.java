/*
 * Holds one record stored locally through Sugar ORM's SugarRecord, with a title, tehsil/district
 * text, CNIC, phone, creation date, a URL and a data string. Gson maps each field to the JSON key
 * in its @SerializedName, and @Expose keeps the field when Gson is set to skip unannotated fields.
 */
package pk.valletia.gov.insafimdad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.orm.SugarRecord;

public class UnsentModel extends SugarRecord
{
    @Expose
    @SerializedName ("tehsil_district")
    public String tehsilDistrict;
    @Expose
    @SerializedName ("title")
    public String title;
    @Expose
    @SerializedName ("cnic")
    public String cnic;
    @Expose
    @SerializedName ("phone")
    public String phone;
    /**
     * Read and written as created_date in JSON while the field is named dateTime, the same key
     * SubmittedFormModel uses.
     */
    @Expose
    @SerializedName ("created_date")
    public String dateTime;
    @Expose
    @SerializedName ("url")
    public String url;
    /**
     * Every field, data included, is a plain string; any structure inside data is left to the code
     * that reads it.
     */
    @Expose
    @SerializedName ("data")
    public String data;

    public String getCnic()
    {
        return cnic;
    }

    public String getData()
    {
        return data;
    }

    public String getDateTime()
    {
        return dateTime;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getTehsilDistrict()
    {
        return tehsilDistrict;
    }

    public String getTitle()
    {
        return title;
    }

    public String getUrl()
    {
        return url;
    }

    public void setCnic(String cnic)
    {
        this.cnic = cnic;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public void setDateTime(String dateTime)
    {
        this.dateTime = dateTime;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setTehsilDistrict(String tehsilDistrict)
    {
        this.tehsilDistrict = tehsilDistrict;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
