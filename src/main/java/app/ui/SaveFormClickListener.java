/*
 * Validates the registration form and, if it passes, asks for confirmation before saving. The map
 * it builds is stored on the presenter and also handed to ConfirmSaveListener, which posts it.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

public class SaveFormClickListener implements View.OnClickListener {
    public final SubmitFormPresenter presenter;
    public SaveFormClickListener(SubmitFormPresenter presenter) {
           this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first failure: name not blank, CNIC of at least 15
        // characters after trimming, phone of at least 11, then the declaration checkbox.
        if (presenter.binding.nameEdit.getText().toString().trim().length() == 0) {
            presenter.binding.nameEdit.requestFocus();
            Toast.makeText(presenter.context, "نام درج کریں", Toast.LENGTH_SHORT).show();
            return;
        } else if (presenter.binding.cnicEdit.getText().toString().trim().length() < 15) {
            presenter.binding.cnicEdit.requestFocus();
            Toast.makeText(presenter.context, "شناختی کارڈ نمبر درج کریں", Toast.LENGTH_SHORT).show();
            return;
        } else if (presenter.binding.phoneEdit.getText().toString().trim().length() < 11) {
            presenter.binding.phoneEdit.requestFocus();
            Toast.makeText(presenter.context, "فون نمبر درج کریں", Toast.LENGTH_SHORT).show();
            return;
        } else if (presenter.binding.agreeCheckBox.isChecked()) {
            // The map lives on the presenter because SubmitFormPresenter.onFailure serializes
            // formData to queue an unsent copy. The values are stored untrimmed, as typed.
            presenter.formData = new HashMap<>();
            presenter.formData.put("au_name", presenter.binding.nameEdit.getText().toString());
            presenter.formData.put("au_cnic", presenter.binding.cnicEdit.getText().toString());
            presenter.formData.put("au_contact_no", presenter.binding.phoneEdit.getText().toString());

            AlertDialog.Builder builder = new AlertDialog.Builder(presenter.context);
            builder.setMessage("کیا آپ فارم جمع کروانا چاہتے ہیں ؟");
            builder.setPositiveButton("ہاں", new ConfirmSaveListener(presenter, presenter.formData));
            // Choosing no only closes the dialog, and the filled form stays as it is.
            builder.setNegativeButton("نہیں", new CancelDialogListener(presenter));
            builder.create().show();
        } else {
            Toast.makeText(presenter.context, "بیانِ حلفی پر ٹک لگائیں", Toast.LENGTH_SHORT).show();
        }

   }
}
