package app.permission.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import c.b.k.k;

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

    /**
     * Missing keys read as 0 for the ints and as null for the message and the permissions.
     */
    public RationaleArguments(Bundle bundle) {
        positiveButton = bundle.getInt(KEY_POSITIVE_BUTTON);
        negativeButton = bundle.getInt(KEY_NEGATIVE_BUTTON);
        rationaleMessage = bundle.getString(KEY_RATIONALE_MSG);
        requestCode = bundle.getInt(KEY_REQUEST_CODE);
        permissions = bundle.getStringArray(KEY_PERMISSIONS);
    }

    /**
     * Both buttons share one listener, which must tell them apart by the which argument.
     * positiveButton and negativeButton are resolved with getText as resource ids.
     */
    public k buildDialog(Context context, DialogInterface.OnClickListener listener) {
        k.a builder = new k.a(context);
        builder.a.r = false;
        builder.a.i = builder.a.a.getText(positiveButton);
        builder.a.k = listener;
        builder.a.l = builder.a.a.getText(negativeButton);
        builder.a.n = listener;
        builder.a.h = rationaleMessage;
        return builder.a();
    }
}
