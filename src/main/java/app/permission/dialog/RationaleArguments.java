/*
 * Reads a permission rationale's message, button label resource ids, request code and permission
 * names from a Bundle. It turns them into a non-cancelable AppCompat dialog whose two buttons
 * share one listener.
 */
package app.permission.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

public class RationaleArguments {
    public String rationaleMessage;
    public int positiveButton;
    public int negativeButton;
    public int requestCode;
    public String[] permissions;

    protected static final String KEY_RATIONALE_MSG = "rationaleMsg";
    protected static final String KEY_POSITIVE_BUTTON = "positiveButton";
    protected static final String KEY_NEGATIVE_BUTTON = "negativeButton";
    protected static final String KEY_REQUEST_CODE = "requestCode";
    protected static final String KEY_PERMISSIONS = "permissions";

    public RationaleArguments(Bundle bundle) {
        // Missing keys give 0 from getInt and null from getString or getStringArray, so the Bundle
        // must be written with these KEY_ names.
        positiveButton = bundle.getInt(KEY_POSITIVE_BUTTON);
        negativeButton = bundle.getInt(KEY_NEGATIVE_BUTTON);
        rationaleMessage = bundle.getString(KEY_RATIONALE_MSG);
        requestCode = bundle.getInt(KEY_REQUEST_CODE);
        permissions = bundle.getStringArray(KEY_PERMISSIONS);
    }

    public AlertDialog buildDialog(Context context, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog cannot be cancelled, so the user must choose a button; the shared listener
        // tells the buttons apart by the which argument, as RationaleClickListener does.
        builder.setCancelable(false);
        builder.setPositiveButton(positiveButton, listener);
        builder.setNegativeButton(negativeButton, listener);
        builder.setMessage(rationaleMessage);
        return builder.create();
    }
}
