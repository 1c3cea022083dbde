/*
 * Handles the rationale dialog's buttons. The positive button asks the system for the permissions
 * on behalf of a host taken from the dialog fragment, and any other button reports them as denied
 * to the optional callbacks. Each constructor picks that host differently for the framework
 * fragment and for the compat fragment.
 */
package app.permission.dialog;

import android.content.DialogInterface;

import java.util.Arrays;

import pub.devrel.easypermissions.RationaleDialogFragment;
import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

public class RationaleClickListener implements DialogInterface.OnClickListener {
    public Object host;
    public RationaleArguments arguments;
    public PermissionCallbacks callbacks;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button and any other which value fall to the denial branch.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            PermissionRequestClickListener.requestPermissions(host, arguments.permissions,
                    arguments.requestCode);
        } else {
            // Notify callbacks of denial
            if (callbacks != null) {
                // This is skipped when callbacks is null, so a denial then goes unreported.
                callbacks.onPermissionsDenied(arguments.requestCode,
                        Arrays.asList(arguments.permissions));
            }
        }
    }

    public RationaleClickListener(RationaleDialogFragment fragment, RationaleArguments arguments, PermissionCallbacks callbacks) {
        // The framework fragment always uses its activity as host.
        host = fragment.getActivity();
        this.arguments = arguments;
        this.callbacks = callbacks;
    }

    /**
     * The host is the parent fragment when that is non-null, otherwise the activity.
     */
    public RationaleClickListener(RationaleDialogFragmentCompat fragment, RationaleArguments arguments, PermissionCallbacks callbacks) {
        host = fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity();
        this.arguments = arguments;
        this.callbacks = callbacks;
    }
}
