/*
 * Positive-button listener for AppSettingsDialog. It builds an intent for this app's details
 * screen in system settings and hands it to the dialog's startForResult, together with the stored
 * host and request code.
 */
package app.permission.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingsClickListener implements DialogInterface.OnClickListener {

    public final AppSettingsDialog settingsDialog;
    public final Context context;
    public final Object requestObject;
    public final int requestCode;

    public SettingsClickListener(AppSettingsDialog settingsDialog, Context context, Object requestObject, int requestCode) {
        this.settingsDialog = settingsDialog;
        this.context = context;
        this.requestObject = requestObject;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        final Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI built from the context's own package name selects which app's details
        // page opens.
        final Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);

        // Start for result
        settingsDialog.startForResult(requestObject, intent, requestCode);
    }
}
