/*
 * Shows a bottom sheet for editing a submitted form's name, CNIC and phone, then validates the
 * input and asks for confirmation. It sends the edit to the server with request code 10005 and
 * handles the result. showEditDialog must run first, because it sets form and the three fields,
 * and the done button fills formValues; onSuccess and onFailure both read these. On success the
 * local record is saved; on a non-500 failure the edit is stored as an UnsentModel. The context is
 * cast to Activity, so it must be one.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ResponseListener;
import app.format.ApiConfig;
import app.format.AppUtils;
import app.format.PrefsHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.activity.TableActivity;
import pk.valletia.gov.insafimdad.api.response.ServerResponse;
import pk.valletia.gov.insafimdad.model.SubmittedFormModel;
import pk.valletia.gov.insafimdad.model.UnsentModel;

public class EditFormDialog implements Handler, ResponseListener {
    public ProgressDialog progressDialog;
    public BottomSheetDialog dialog = null;
    public EditText nameField, cnicField, phoneField;
    /**
     * Built by the done button and reused by onFailure, which adds two more keys before storing
     * it.
     */
    public Map<String, String> formValues;
    public SubmittedFormModel form;
    public Context context;

    public EditFormDialog(Context context) {
        this.context = context;
    }

    public void dismissProgress() {
        if (!((Activity) context).isFinishing() && progressDialog.isShowing()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    public void showAlert(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // Not cancelable, so only the OK button closes this alert, and that button also closes the
        // edit sheet.
        builder.setCancelable(false);

        // Add the buttons
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int id) {
                // Close the edit form as well
                if (null != dialog)
                    dialog.dismiss();
                dialogInterface.dismiss();
            }
        });

        // This local variable shadows the field only from here on; the OK listener declared above
        // refers to the bottom sheet field, not to this alert.
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Creates one ProgressDialog on first use and reuses it, so later calls only change its
     * message and settings.
     */
    public void showProgress(String message, int max) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(max);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * On the positive button, this shows the saving spinner and enqueues the edit, passing this
     * object and 10005 to ApiCallback. onSuccess and onFailure act only on responses that carry
     * that code.
     */
    public void confirmSubmit(final Map<String, String> values) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage("کیا آپ فارم جمع کروانا چاہتے ہیں ؟");

        builder.setPositiveButton("ہاں", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                showProgress("آپ کا فارم محفوظ ہو رہا ہے...", 100);
                new ApiClient(context).apiService.editForm(values).enqueue(new ApiCallback<>(EditFormDialog.this, 10005, context));
                // The confirmation is dismissed right after enqueueing, without waiting for the
                // response.
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("نہیں", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void onSuccess(ServerResponse response) {
        dismissProgress();
        // Responses with other request codes are ignored, apart from the spinner dismissal above.
        if (response.getRequestCode() == 10005) {
            // The local record is updated only on a true status: it copies the edited field values
            // and stamps the current time. The server message is shown either way.
            if (response.getStatus()) {
                form.setName(nameField.getText().toString());
                form.setCnic(cnicField.getText().toString());
                form.setPhone(phoneField.getText().toString());
                form.setDateTime(AppUtils.getCurrentDateTime());
                form.save();
                // Only a TableActivity host gets its list reloaded; other activities just see the
                // alert.
                if (context instanceof TableActivity) {
                    ((TableActivity) context).startDelayedLoad();
                }
            }
            showAlert(response.getMessage());
        }
    }

    public void showEditDialog(SubmittedFormModel model) {
        this.form = model;

        // Any previous sheet is dismissed before a new one replaces the field, so this instance
        // keeps only one sheet open.
        if (null != dialog)
            dialog.dismiss();
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_edit_form);
        dialog.setCancelable(true);

        // These lookups need the layout set above; if an id is missing from dialog_edit_form, the
        // setText calls below fail.
        nameField = dialog.findViewById(R.id.edName);
        cnicField = dialog.findViewById(R.id.edCnic);
        phoneField = dialog.findViewById(R.id.edPhone);

        final TextView close = dialog.findViewById(R.id.btn_close);
        final TextView done = dialog.findViewById(R.id.btn_add);
        nameField.setText(model.getName());
        cnicField.setText(model.getCnic());
        phoneField.setText(model.getPhone());

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != dialog)
                    dialog.dismiss();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must be non-empty and the phone must pass AppUtils.isValidPhoneNumber,
                // while the CNIC is sent unchecked. The first field that fails gets focus and a
                // toast, and nothing is sent.
                if (nameField.getText().toString().equalsIgnoreCase("")) {
                    nameField.requestFocus();
                    AppUtils.showToast(context, "نام درج کریں");
                } else if (!AppUtils.isValidPhoneNumber(phoneField.getText().toString())) {
                    phoneField.requestFocus();
                    AppUtils.showToast(context, "درست فون نمبر درج کریں");
                } else {
                    // A fresh map is built for each submit, and au_id comes from the user_id
                    // preference rather than from the form.
                    formValues = new HashMap<>();
                    formValues.put("au_name", nameField.getText().toString());
                    formValues.put("au_cnic", cnicField.getText().toString());
                    formValues.put("au_contact_no", phoneField.getText().toString());
                    formValues.put("au_id", PrefsHelper.getString(context, "user_id"));
                    confirmSubmit(formValues);
                }
            }
        });

        // For a finishing activity the sheet is still built and held in the field, but it is not
        // shown.
        if (!((Activity) context).isFinishing()) {
            if (null != dialog)
                dialog.show();
        }
    }

    @Override
    public void onFailure(ServerResponse response) {
        dismissProgress();
        if (response.getRequestCode() == 10005) {
            // A server code of 500 only shows the try-later message; any other failure stores the
            // edit for later sending.
            if (response.getServerCode() == 500)
                showAlert(context.getResources().getString(R.string.no_internet_try_later));
            else {
                try {
                    UnsentModel model = new UnsentModel();

                    // Marks the payload as an edit and records the local form id, then serializes
                    // the map to JSON and stores it against BASE_URL plus save_form.
                    formValues.put("is_edit", "yes");
                    formValues.put("db_id", "" + form.getId());
                    model.setData(new Gson().toJson(formValues, HashMap.class));
                    model.setTitle(nameField.getText().toString());
                    model.setCnic(cnicField.getText().toString());
                    model.setPhone(phoneField.getText().toString());
                    model.setTehsilDistrict("");
                    model.setUrl(ApiConfig.BASE_URL + "save_form");
                    // Uses a pattern of day name, month, day, year and 12-hour time with AM/PM, in
                    // the default locale.
                    model.setDateTime(new SimpleDateFormat("EEE MMM dd yyyy hh:mm a").format(Calendar.getInstance().getTime()));
                    model.save();
                    showAlert(context.getResources().getString(R.string.unsent));

                } catch (Exception e) {
                    Log.d("Exception", e.toString());
                }
            }
        }
    }
}
