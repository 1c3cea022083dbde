/*
 * Carries the "enable_form" integer from a form-check reply; Gson maps that JSON key onto
 * enableForm, which callers read and write through its plain accessors.
 */
package pk.valletia.gov.insafimdad.api.response.checkform;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("enable_form")
    public int enableForm;

    public int getEnableForm() {
        return enableForm;
    }

    public void setEnableForm(int enableForm) {
        this.enableForm = enableForm;
    }

}
