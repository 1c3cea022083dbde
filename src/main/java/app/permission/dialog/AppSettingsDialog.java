/*
 * Builds an AlertDialog whose positive button opens this app's details screen in system settings
 * through SettingsClickListener, and whose negative button runs the caller's listener. The
 * constructor fills in defaults and creates the dialog, and show displays it. When the positive
 * button is clicked, the listener calls back into startForResult, which launches the settings
 * intent from whichever host was passed as requestObject.
 */
package app.permission.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

public class AppSettingsDialog {
    public AlertDialog dialog;

    public AppSettingsDialog(Object requestObject, Context context, String rationale, String title, String positiveButton, String negativeButton, DialogInterface.OnClickListener onNegativeButtonClicked, int requestCode, SettingsClickListener listenerNegative) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(rationale);
        builder.setTitle(title);
        // An empty or null label falls back to the platform's OK or Cancel string, so both buttons
        // always have text.
        positiveButton = TextUtils.isEmpty(positiveButton) ? context.getString(android.R.string.ok) : positiveButton;
        negativeButton = TextUtils.isEmpty(negativeButton) ? context.getString(android.R.string.cancel) : negativeButton;
        // A requestCode of 0 or below is replaced by DEFAULT_SETTINGS_REQ_CODE, so 0 becomes 16061
        // while 5 stays 5; the host's result handler then receives that value.
        requestCode = requestCode <= 0 ? AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE : requestCode;

        builder.setPositiveButton(positiveButton,
                new SettingsClickListener(this, context, requestObject, requestCode));
        builder.setNegativeButton(negativeButton, onNegativeButtonClicked);
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Constant value for the result activity code.
     */
    static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    /**
     * Start another {@link Activity} for the result, depending on which kind of host is given.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void startForResult(Object host, Intent intent, int requestCode) {
        // Activity is tested first, and a host matching none of the three types is ignored, so
        // nothing starts.
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, requestCode);
        } else if (host instanceof android.app.Fragment) {
            ((android.app.Fragment) host).startActivityForResult(intent, requestCode);
        }
    }
}
