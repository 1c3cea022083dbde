/*
 * Handles the login button in two steps chosen by presenter.sendingOtp. Both steps first require a
 * valid phone number and a 15-character CNIC. While sendingOtp is true, it posts phone and CNIC to
 * proceed with request code 10004. After a successful reply the presenter clears the flag, and the
 * next click posts the passcode to login with request code 10003. Any failed check marks the
 * field, focuses it, and reports the same text through presenter.view.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import java.util.Map;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.format.AppUtils;

public class LoginClickListener implements View.OnClickListener{

    public final LoginPresenter presenter;

    public LoginClickListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // message stays null only on the valid paths, and those paths never reach showMessage.
        String message = null;
        boolean isValid = false;

        if (AppUtils.isValidPhoneNumber(presenter.binding.phoneInput.getText().toString())) {
            // The CNIC must be exactly 15 characters, the dashed form.
            if (presenter.binding.cnicInput.getText().toString().length() == 15) {
                if (presenter.sendingOtp) {
                    Map<String, String> postData = presenter.buildOtpRequest(presenter.binding.phoneInput.getText().toString(), presenter.binding.cnicInput.getText().toString());

                    // The cast requires the presenter's context to be an Activity.
                    AppUtils.hideKeyboard((Activity) presenter.context);
                    presenter.showProgress("انتظار کریں...", 100);
                    // The spinner is not cancelable. LoginPresenter.dismissProgress closes it when
                    // the callback reports success or failure.
                    new ApiClient(presenter.context).apiService.proceed(postData).enqueue(new ApiCallback<>(presenter, 10004, presenter.context));

                    isValid = true;
                } else {
                    // Only non-emptiness of the SMS passcode is checked.
                    if (presenter.binding.passcodeInput.getText().toString().length() > 0) {

                        Map<String, String> postData = presenter.buildLoginRequest(presenter.binding.phoneInput.getText().toString(), presenter.binding.cnicInput.getText().toString(), presenter.binding.passcodeInput.getText().toString());

                        AppUtils.hideKeyboard((Activity) presenter.context);
                        presenter.showProgress("لاگ ان ہو رہا ہے...", 100);
                        // Code 10003 routes the reply to the branch of LoginPresenter.onSuccess
                        // that stores the session.
                        new ApiClient(presenter.context).apiService.login(postData).enqueue(new ApiCallback<>(presenter, 10003, presenter.context));

                        isValid = true;
                    } else {
                        message = "پاسس کوڈ درج کریں";
                        presenter.binding.passcodeInput.setError("پاسس کوڈ درج کریں");
                        presenter.binding.passcodeInput.requestFocus();
                        isValid = false;
                    }
                }
            } else {
                message = "شناختی کارڈ نمبر درج کریں";
                presenter.binding.cnicInput.setError("شناختی کارڈ نمبر درج کریں");
                presenter.binding.cnicInput.requestFocus();
                isValid = false;
            }
        } else {
            message = "درست فون نمبر درج کریں";
            presenter.binding.phoneInput.setError("درست فون نمبر درج کریں");
            presenter.binding.phoneInput.requestFocus();
            isValid = false;
        }

        if (!isValid) {
            presenter.view.showMessage(message);
        }
    }
}
