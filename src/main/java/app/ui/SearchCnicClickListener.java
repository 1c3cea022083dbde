/*
 * Validates the CNIC search field, builds the request parameters on the shared
 * ResponseDialogHandler, shows its spinner and posts them to searchCnic with request code 10006.
 * The handler passed in owns the binding, params, dialog and context this listener writes to. Its
 * response callbacks close the spinner and show the result.
 */
package app.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.format.ApiConfig;

public class SearchCnicClickListener implements View.OnClickListener{
    public final ResponseDialogHandler presenter;

    public SearchCnicClickListener(ResponseDialogHandler presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onClick(View v) {
        // Input must be at least 15 characters after trimming, which is the full dashed form.
        if (!this.presenter.binding.searchCnicEdit.getText().toString().trim().equals("") && this.presenter.binding.searchCnicEdit.getText().toString().trim().length() >= 15) {

            this.presenter.params = new HashMap<>();
            this.presenter.params.put("user_name", "");
            // Dashes are removed before sending. Example: "12345-1234567-1" is sent as
            // "1234512345671".
            this.presenter.params.put("cnic", this.presenter.binding.searchCnicEdit.getText().toString().replaceAll("-", ""));
            this.presenter.params.put("sec_key", ApiConfig.SECURITY_KEY);
            this.presenter.params.put("source", "android");
            // One dialog is created lazily and then reused across searches.
            if (this.presenter.progressDialog == null) {
                this.presenter.progressDialog = new ProgressDialog(this.presenter.context);
            }
            this.presenter.progressDialog.setMessage("شناختی کارڈ نمبرکے خلاف درخواست ڈھونڈی جا رہی ہے...");
            this.presenter.progressDialog.setIndeterminate(false);
            this.presenter.progressDialog.setMax(100);
            this.presenter.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.presenter.progressDialog.setCancelable(false);
            if (!this.presenter.progressDialog.isShowing()) {
                this.presenter.progressDialog.show();
            }

            new ApiClient(this.presenter.context).apiService.searchCnic(this.presenter.params).enqueue(new ApiCallback<>(this.presenter, 10006, this.presenter.context));
            // Returning here keeps the error toast below for input that fails the length check.
            return;
        }

        this.presenter.binding.searchCnicEdit.requestFocus();
        Toast.makeText(this.presenter.context, "شناختی کارڈ نمبر درج"
                + " کریں", Toast.LENGTH_SHORT).show();
    }
}
