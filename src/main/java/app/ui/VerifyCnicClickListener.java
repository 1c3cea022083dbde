/*
 * Validates the CNIC search field on the submit-form screen and posts a lookup with request code
 * 10006. The parameters go into presenter.formData, the same map the save path uses, so each
 * lookup replaces any form map built earlier. SubmitFormPresenter then closes the spinner and
 * shows the server's message.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.format.ApiConfig;

public class VerifyCnicClickListener implements View.OnClickListener{

    public final SubmitFormPresenter presenter;

    @Override
    public void onClick(View v) {
        // At least 15 characters after trimming are required, which is the full dashed form.
        if (presenter.binding.searchCnicEdit.getText().toString().trim().length() < 15) {
            presenter.binding.searchCnicEdit.requestFocus();
            Toast.makeText(presenter.context, "شناختی کارڈ نمبر درج کریں", Toast.LENGTH_SHORT).show();
            return;
        } else {
            presenter.formData = new HashMap<>();
            presenter.formData.put("user_name", "");
            // Dashes are stripped, so "12345-1234567-1" is sent as "1234512345671".
            presenter.formData.put("cnic", presenter.binding.searchCnicEdit.getText().toString().replaceAll("-", ""));
            presenter.formData.put("sec_key", ApiConfig.SECURITY_KEY);
            presenter.formData.put("source", "android");

            presenter.showProgress("شناختی کارڈ نمبرکے خلاف درخواست ڈھونڈی جا رہی ہے...", 100);

            new ApiClient(presenter.context).apiService.searchCnic(presenter.formData).enqueue(new ApiCallback<>(presenter, 10006, presenter.context));
        }

   }
    public VerifyCnicClickListener(SubmitFormPresenter presenter) {
        this.presenter = presenter;
    }
}
