/*
 * Handles the delete confirmation dialog. Yes triggers the holder's refreshUnsent, which only
 * broadcasts the row position on UPDATE_UNSENT; No does nothing.
 */
package app.unsent.form;

import com.afollestad.materialdialogs.MaterialDialog;

public class DeleteConfirmListener extends MaterialDialog.ButtonCallback {

    public final UnsentFormHolder form;

    public DeleteConfirmListener(UnsentFormHolder unsentFormHolder) {
        form = unsentFormHolder;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        form.refreshUnsent();
    }
}
