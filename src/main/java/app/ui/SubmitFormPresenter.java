/*
 * Handles the server replies for the registration form: saves use request code 10002, and CNIC
 * lookups use 10006. A successful save is recorded locally as a SubmittedFormModel. A failed save
 * is queued as an UnsentModel holding the JSON of formData, and the user is offered the SMS route
 * to 8070. binding is assigned outside the constructor and must be set before a click or reply
 * arrives. formData is filled by the click listeners before each request.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.api.ResponseListener;
import app.binding.SearchFormBaseBinding;
import app.format.ApiConfig;
import app.format.AppUtils;
import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.api.response.ServerResponse;
import pk.valletia.gov.insafimdad.model.SubmittedFormModel;
import pk.valletia.gov.insafimdad.model.UnsentModel;

public class SubmitFormPresenter implements ResponseListener, Handler {

    public SearchFormBaseBinding binding;
    public Context context;
    public ProgressDialog progressDialog;
    public Map<String, String> formData;

    /**
     * Clears the form and scrolls to the top only for "success" or "unsent" results. An "error"
     * result leaves the fields so the user can retry.
     */
    public AppUtils.StringCallback resetListener = result -> {
        if (result.equals("success") || result.equals("unsent")) {
            binding.nameEdit.setText("");
            binding.cnicEdit.setText("");
            binding.phoneEdit.setText("");
            binding.agreeCheckBox.setChecked(false);
            binding.nameEdit.requestFocus();
            binding.scrollView.scrollTo(0, 0);
         }
    };

    @Override
    public void onSuccess(ServerResponse serverResponse) {
        // The dialog is dismissed before the request code is checked, so every reply closes the
        // spinner.
        if (this.progressDialog != null) this.progressDialog.dismiss();

        if (serverResponse.getRequestCode() == 10002){
            if(serverResponse.getStatus()) {
                // The local record reads the fields as they are when the reply arrives, not the
                // map that was sent.
                SubmittedFormModel sm = new SubmittedFormModel();
                sm.setName(binding.nameEdit.getText().toString());
                sm.setCnic(binding.cnicEdit.getText().toString());
                sm.setPhone(binding.phoneEdit.getText().toString());
                sm.setDateTime(AppUtils.getCurrentDateTime());
                sm.save();
                AppUtils.showOkDialog(context, serverResponse.getMessage(), resetListener,"success");
            } else {
                AppUtils.showOkDialog(context, serverResponse.getMessage(), resetListener,"error");
            }
        }
        // For a CNIC lookup the server message is shown, and its Ok button clears the search
        // field.
        if (serverResponse.getRequestCode() == 10006) {
            showMessage(serverResponse.getMessage());
        }
    }
    @Override
    public void onFailure(ServerResponse serverResponse) {
        if (this.progressDialog != null) this.progressDialog.dismiss();

        if (serverResponse.getRequestCode() == 10006)
            showMessage(serverResponse.getMessage());

        if (serverResponse.getRequestCode() == 10002) {
            try {
                UnsentModel unsentModel = new UnsentModel();
                // formData is serialized as a HashMap together with the save_form URL, so the
                // queued entry holds everything needed to post it again.
                unsentModel.setData(new Gson().toJson(formData, HashMap.class));
                unsentModel.setTitle(binding.nameEdit.getText().toString());
                unsentModel.setCnic(binding.cnicEdit.getText().toString());
                unsentModel.setPhone(binding.phoneEdit.getText().toString());
                unsentModel.setTehsilDistrict("");
                unsentModel.setUrl(ApiConfig.BASE_URL + "save_form");
                // The timestamp uses the default locale and a 12-hour clock with an AM/PM marker.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd yyyy hh:mm a");
                Date date = Calendar.getInstance().getTime();
                unsentModel.setDateTime(sdf.format(date));
                unsentModel.save();
                // The SMS text is "Imdad", then CNIC, phone and name separated by spaces. It uses
                // the field values as typed, dashes included.
                String smsBody = "Imdad " + unsentModel.getCnic() + " " + unsentModel.getPhone() + " " + unsentModel.getTitle();
                AppUtils.showSmsDialog(this.context, this.context.getResources().getString(R.string.unsent), smsBody, "8070", this.resetListener, "unsent");
            } catch (final Exception e) {
                Log.d("Exception", e.toString());
            }
        }
    }

    /**
     * The listener argument is not stored.
     */
    public void setListener(Listener listener) {

    }

    public interface Listener {

    }

    public SubmitFormPresenter(Context context) {
        this.context = context;
    }

    /**
     * One dialog is reused. It is not cancelable, so it stays up until onSuccess or onFailure
     * dismisses it.
     */
    public void showProgress(String message, int max) {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this.context);
        }
        this.progressDialog.setMessage(message);
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setMax(max);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setCancelable(false);
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    public void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        binding.searchCnicEdit.setText("");
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
