package app.permission.dialog;

import java.util.List;

/**
 * The denied and granted calls receive the same requestCode the permissions were requested with.
 */
public interface PermissionCallbacks extends c.g.e.a.b_2 {

    void onPermissionsDenied(int requestCode, List<String> perms);

    void onPermissionsGranted(int requestCode, List<String> perms);
}
