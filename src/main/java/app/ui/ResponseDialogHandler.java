/*
 * Handles server responses for request code 10006: it dismisses the progress dialog if one was
 * assigned and shows the server message in an alert. On success, pressing OK clears the CNIC
 * search field; on failure, the entry is left as it is. binding must be set for the clearing to
 * work, and setCallback stores nothing.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.api.ResponseListener;
import app.binding.SearchCnicBaseBinding;

import java.util.Map;

import pk.valletia.gov.insafimdad.api.response.ServerResponse;

public class ResponseDialogHandler implements Handler, ResponseListener {

    public Context context;
    public ProgressDialog progressDialog;
    public SearchCnicBaseBinding binding;
    public Map<String, String> params;

    public ResponseDialogHandler(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {

    }

    @Override
    public void onSuccess(ServerResponse response) {
        // The progress dialog is dismissed for every request code, before the code is checked.
        if (progressDialog != null)
            progressDialog.dismiss();

        if (response.getRequestCode() == 10006) {
            showMessage(response.getMessage(), true);
        }
    }

    @Override
    public void onFailure(ServerResponse response) {
        if (progressDialog != null)
            progressDialog.dismiss();
        if (response.getRequestCode() == 10006) {
            showMessage(response.getMessage(), false);
        }

    }

    public void showMessage(String message, final boolean clear) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // The clear flag is captured when the alert is built, so the same OK handler serves both
        // outcomes.
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (clear)
                    binding.searchCnicEdit.setText("");
                dialog.dismiss();
            }
        }).create().show();
    }

    public interface Callback {
    }
}
