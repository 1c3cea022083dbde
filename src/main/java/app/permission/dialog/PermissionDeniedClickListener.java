/*
 * Dialog button listener that reports the stored permissions as denied to the host, under the
 * stored request code.
 */
package app.permission.dialog;

import android.content.DialogInterface;

import java.util.Arrays;

final public class PermissionDeniedClickListener implements DialogInterface.OnClickListener {

    public final Object host;
    public final int requestCode;
    public final String[] permissions;

    public PermissionDeniedClickListener(Object host, int requestCode, String[] permissions) {
        this.host = host;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A host that does not implement PermissionCallbacks gets no notice, and the click then
        // does nothing.
        if (host instanceof PermissionCallbacks) {
            ((PermissionCallbacks) host).onPermissionsDenied(requestCode,
                    Arrays.asList(permissions));
        }
    }
}
