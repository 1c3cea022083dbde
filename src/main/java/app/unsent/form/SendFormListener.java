/*
 * Handles Yes on the send confirmation. It shows a blocking spinner, parses the unsent record's
 * JSON into a field map and removes the local is_edit and db_id markers. It then enqueues either
 * an edit or a save request, whose result returns to the holder under request code 10002.
 */
package app.unsent.form;

import android.app.ProgressDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiCallback;
import app.api.ApiClient;

public class SendFormListener extends MaterialDialog.ButtonCallback {

    public final UnsentFormHolder form;

    public SendFormListener(UnsentFormHolder unsentFormHolder) {
        form = unsentFormHolder;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The dialog is created once per holder and reused on later sends; dismissProgress relies
        // on it being non-null.
        if (form.progressDialog == null) {
            form.progressDialog = new ProgressDialog(form.context);
        }
        form.progressDialog.setMessage("Sending form...");
        form.progressDialog.setIndeterminate(false);
        form.progressDialog.setMax(100);
        form.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        form.progressDialog.setCancelable(false);
        form.progressDialog.show();
        // fromJson returns null for null or empty input; in that case nothing is sent and the
        // spinner is dismissed at once.
        Map<String, String> map = new Gson().fromJson(form.unsentModel.getData(), HashMap.class);
        if (map != null) {
            // is_edit and db_id are local markers. They are stripped before sending and kept on
            // the holder for onSuccess, replacing those of the record the holder showed before.
            form.isEdit = form.dbId = null;
            if (map.containsKey("is_edit")) {
                form.isEdit = map.get("is_edit");
                map.remove("is_edit");
            }
            if (map.containsKey("db_id")) {
                form.dbId = map.get("db_id");
                map.remove("db_id");
            }
            // Only an is_edit value of yes, in any letter case, routes to editForm; any other
            // value, or none, uses saveForm.
            if (form.isEdit != null && form.isEdit.equalsIgnoreCase("yes")) {
                // The holder is the ResponseListener, so its onSuccess and onFailure dismiss this
                // dialog.
                new ApiClient(form.context).apiService.editForm(map).enqueue(new ApiCallback<>(form, 10002, form.context));
            } else {
                new ApiClient(form.context).apiService.saveForm(map).enqueue(new ApiCallback<>(form, 10002, form.context));
            }
        } else {
            form.dismissProgress();
        }
    }
}
