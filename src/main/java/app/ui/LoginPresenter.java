/*
 * Drives the two-step login screen and reacts to its server replies. LoginClickListener reads
 * sendingOtp and calls the build and progress methods. ApiCallback then calls onSuccess or
 * onFailure with the request code it was given. binding and view are public fields assigned
 * outside the constructor, and they must be set before any click or reply reaches this class. The
 * context must be an Activity for dismissProgress and the listener's keyboard call.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.api.ResponseListener;
import app.binding.LoginBindingBase;
import app.format.AppUtils;
import app.format.PrefsHelper;
import pk.valletia.gov.insafimdad.api.response.ServerResponse;
import pk.valletia.gov.insafimdad.api.response.login.LoginResponse;

public class LoginPresenter implements ResponseListener, Handler {

    public LoginView view;
    public LoginBindingBase binding;
    public Context context;
    public ProgressDialog progressDialog;

    /**
     * True for the first step, which asks for the SMS passcode. Set to false once that step
     * succeeds, or when the server answers with code 203.
     */
    public boolean sendingOtp = true;

    public interface LoginView {

        void showMessage(String message);
        void setLoggedIn(boolean loggedIn);
        void showResponseError(ServerResponse serverResponse);
    }

    public LoginPresenter(Context context) {
        this.context = context;
    }

    /**
     * The phone number is trimmed, but the CNIC is sent as typed, dashes included.
     */
    public Map<String, String> buildOtpRequest(String phoneNo, String cnic) {
        Map<String, String> postData = new HashMap<>();
        postData.put("au_contact_no", phoneNo.trim());
        postData.put("au_cnic", cnic);
        return postData;
    }

    public Map<String, String> buildLoginRequest(String phoneNo, String cnic, String passcode) {
        Map<String, String> postData = new HashMap<>();

        postData.put("au_contact_no", phoneNo.trim());
        postData.put("au_cnic", cnic);
        postData.put("au_sms_passcode", passcode);

        return postData;
    }

    /**
     * Dismisses only while the Activity is not finishing and the dialog is showing.
     */
    public void dismissProgress() {
        if (!((Activity) context).isFinishing() && (this.progressDialog.isShowing())) {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
            }
        }
    }

    /**
     * Reuses one dialog across calls. Calling it again while the dialog is showing only updates
     * the message and settings.
     */
    public final void showProgress(String message, int max) {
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

    @Override
    public void onSuccess(ServerResponse serverResponse) {
        dismissProgress();

        // Either a true status or code 203 moves to the passcode step: the button text changes,
        // the passcode row appears, and phone and CNIC are locked. Any other reply shows the
        // server message.
        if (serverResponse.getRequestCode() == 10004) {
            if (serverResponse.getStatus()) {
                sendingOtp = false;
                binding.loginButton.setText("لاگ ان کریں");
                binding.passcodeLayout.setVisibility(View.VISIBLE);
                binding.passcodeInput.requestFocus();
                binding.phoneInput.setEnabled(false);
                binding.cnicInput.setEnabled(false);
                AppUtils.showToast(context, "بھیجا ہوا پاس کوڈ درج کریں");
            } else if (serverResponse.getCode() == 203) {
                sendingOtp = false;
                binding.loginButton.setText("لاگ ان کریں");
                binding.passcodeInput.requestFocus();
                binding.phoneInput.setEnabled(false);
                binding.cnicInput.setEnabled(false);
                binding.passcodeLayout.setVisibility(View.VISIBLE);
                AppUtils.showOkDialog(context, "آپ کو پاس کوڈ جلد ہی موصول ہو جائے گا", null, "error");
            } else
                AppUtils.showOkDialog(context, serverResponse.getMessage(), null, "error");
        }

        if (serverResponse.getRequestCode() == 10003) {
            // The callback for code 10003 must deliver a LoginResponse, or this cast throws.
            LoginResponse loginResponse = (LoginResponse) serverResponse;
            if (loginResponse.getStatus()) {
                // When the status is true but data is null, nothing is stored and the view is not
                // told of a login.
                if (loginResponse.getData() != null) {
                    // Stores the login flag, the server's user id and the typed CNIC and phone
                    // before the view is switched to logged-in.
                    PrefsHelper.putBoolean(context, true, "user_login");
                    PrefsHelper.putString(context, loginResponse.getData().getAuId(), "user_id");
                    PrefsHelper.putString(context, binding.cnicInput.getText().toString(), "user_cnic");
                    PrefsHelper.putString(context, binding.phoneInput.getText().toString(), "user_phone");
                    AppUtils.showToast(context, serverResponse.getMessage());
                    view.setLoggedIn(true);
                }
            } else
                AppUtils.showOkDialog(context, serverResponse.getMessage(), null,"error");
        }
    }

    @Override
    public void onFailure(ServerResponse serverResponse) {
        dismissProgress();
        // Only OTP-request failures reach the view. A failed login call just closes the spinner.
        if (serverResponse.getRequestCode() == 10004)
            view.showResponseError(serverResponse);
    }
}
