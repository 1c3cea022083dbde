/*
 * Host contract that reports denied or granted permissions per request code, alongside the system
 * permission-result callback.
 */
package app.permission.dialog;

import androidx.core.app.ActivityCompat;

import java.util.List;

public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

    void onPermissionsDenied(int requestCode, List<String> perms);

    void onPermissionsGranted(int requestCode, List<String> perms);
}
