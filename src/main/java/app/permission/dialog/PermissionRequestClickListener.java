package app.permission.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

final public class PermissionRequestClickListener implements DialogInterface.OnClickListener {

    public final Object host;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRequestClickListener(Object host, String[] permissions, int requestCode) {
        this.host = host;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        requestPermissions(host, permissions, requestCode);
    }

    /**
     * Asks the system for the permissions on behalf of a support Fragment or an Activity host; a
     * host of any other type is ignored.
     */
    public static void requestPermissions(Object host, String[] permissions, int requestCode) {
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(permissions, requestCode);
        } else if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, permissions, requestCode);
        }
    }
}
