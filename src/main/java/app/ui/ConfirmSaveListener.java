/*
 * Handles the positive button of the save-confirmation dialog by posting the prepared form map to
 * saveForm.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.Map;

import app.api.ApiCallback;
import app.api.ApiClient;

public class ConfirmSaveListener implements DialogInterface.OnClickListener {
    public final SubmitFormPresenter presenter;
    public final Map formData;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.showProgress("آپ کا فارم محفوظ ہو رہا ہے...", 100);
        // Request code 10002 makes SubmitFormPresenter treat the reply as a save result. The
        // spinner shown above stays up until that presenter dismisses it.
        new ApiClient(presenter.context).apiService.saveForm(formData).enqueue(new ApiCallback<>(presenter, 10002, presenter.context));
        dialog.dismiss();
    }

    public ConfirmSaveListener(SubmitFormPresenter presenter, Map formData) {
        this.presenter = presenter;
        this.formData = formData;
    }
}
