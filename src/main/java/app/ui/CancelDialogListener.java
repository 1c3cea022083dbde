/*
 * Closes the dialog when clicked and nothing more; it does not keep the presenter passed to its
 * constructor.
 */
package app.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(SubmitFormPresenter presenter) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
