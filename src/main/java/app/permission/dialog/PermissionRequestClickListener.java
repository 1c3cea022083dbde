package app.permission.dialog;

import android.content.DialogInterface;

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
        d.f.a.b.a.a(host, permissions, requestCode);
    }
}
