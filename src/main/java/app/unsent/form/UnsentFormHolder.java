/*
 * Row holder for one unsent form. Its send and delete buttons open confirmation dialogs whose
 * positive buttons hand off to SendFormListener or DeleteConfirmListener. As ResponseListener for
 * the send request, it dismisses the shared progress dialog and handles request code 10002. On a
 * true status it records a SubmittedFormModel and broadcasts the row position through
 * refreshUnsent; on server code 203 it only broadcasts. Either way it then shows the server
 * message. SendFormListener writes isEdit and dbId before the request, and onSuccess reads them
 * when it completes.
 */
package app.unsent.form;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.api.response.ServerResponse;
import pk.valletia.gov.insafimdad.base.InsafImdadApplication;
import pk.valletia.gov.insafimdad.model.SubmittedFormModel;
import pk.valletia.gov.insafimdad.model.UnsentModel;
import app.api.ResponseListener;
import app.event.bus.ActionType;
import app.event.bus.EventBus;
import app.event.bus.EventHandler;
import app.event.bus.EventType;
import app.format.AppUtils;

public class UnsentFormHolder extends UnsentViewHolder implements ResponseListener {

    public TextView titleView;
    public TextView cnicView;
    public TextView phoneView;
    public TextView districtTehsilView;
    public TextView dateView;
    public ImageView sendButton;
    public ImageView deleteButton;
    public UnsentModel unsentModel;
    /**
     * refreshUnsent reads this as it stands; it is 0 unless assigned.
     */
    public int position;
    /**
     * dismissProgress casts this to Activity, so it must be one.
     */
    public Context context;
    public ProgressDialog progressDialog;
    public String isEdit;
    public String dbId;

    /**
     * This no-op callback ignores the result of the message dialogs.
     */
    public AppUtils.StringCallback messageListener = new AppUtils.StringCallback() {
        @Override
        public void onResult(String result) {
        }
    };

    public UnsentFormHolder(Context activity, View itemView) {
        super(activity, itemView);
        // context is set only after the superclass constructor has run bindViews and setListeners,
        // so neither of them may use it.
        this.context = activity;
    }

    @Override
    public void bindViews(View view) {
        titleView = view.findViewById(R.id.title);
        cnicView = view.findViewById(R.id.cnin);
        phoneView = view.findViewById(R.id.phone);
        districtTehsilView = view.findViewById(R.id.disctrict_tehsil);
        dateView = view.findViewById(R.id.date);
        sendButton = view.findViewById(R.id.iv_send);
        deleteButton = view.findViewById(R.id.iv_delete);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_send: {
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
                dialog.content("کیا آپ فارم جمع کروانا چاہتے ہیں ؟");
                // The dialog is not cancelable, so the user must answer before it closes.
                dialog.cancelable(false);
                dialog.positiveText("ہاں");
                dialog.positiveColor(InsafImdadApplication.getAppResources().getColor(R.color.colorPrimary));
                dialog.negativeText("نہیں");
                dialog.negativeColor(InsafImdadApplication.getAppResources().getColor(R.color.colorPrimary));
                dialog.callback(new SendFormListener(this));
                MaterialDialog alertDialog = dialog.build();
                alertDialog.show();
                break;
            }
            case R.id.iv_delete: {
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(context);
                dialog.content("Are you sure you want to delete?");
                dialog.cancelable(false);
                dialog.positiveText("Yes");
                dialog.positiveColor(InsafImdadApplication.getAppResources().getColor(R.color.app_header_bg));
                dialog.negativeText("No");
                dialog.negativeColor(InsafImdadApplication.getAppResources().getColor(R.color.app_header_bg));
                dialog.callback(new DeleteConfirmListener(this));
                MaterialDialog alertDialog = dialog.build();
                alertDialog.show();
                break;
            }
        }
    }

    /**
     * Deletes nothing itself; it passes the row position to every UPDATE_UNSENT handler. It loops
     * over the bucket directly because EventBus.dispatch always sends a null Bundle.
     */
    public void refreshUnsent() {
        // Dispatching update event to event subscriber...
        Bundle b = new Bundle();
        b.putInt("position", position);
        EventBus eventBus = EventBus.getInstance();
        EventType filter = EventType.UPDATE_UNSENT;
        ActionType actionType = ActionType.UPDATE_UNSENT;
        for (EventHandler listener : eventBus.buckets[filter.ordinal()].listeners) {
            listener.onEvent(filter, actionType, b);
        }
    }

    @Override
    public void onFailure(ServerResponse response) {
        dismissProgress();
        if (response.getRequestCode() == 10002) {
            AppUtils.showOkDialog(context, response.getMessage(), messageListener, "");
        }
    }

    @Override
    public void onSuccess(ServerResponse serverResponse) {
        dismissProgress();
        if (serverResponse.getRequestCode() == 10002) {
            if (serverResponse.getStatus()) {
                // On a true status, a local SubmittedFormModel record is saved before the position
                // is broadcast.
                SubmittedFormModel form = new SubmittedFormModel();
                if (isEdit != null && isEdit.equalsIgnoreCase("yes")) {
                    // dbId must be numeric here, or Long.parseLong throws NumberFormatException;
                    // an empty or missing id leaves the model's id unset.
                    if (dbId != null && !dbId.equalsIgnoreCase("")) {
                        long id = Long.parseLong(dbId);
                        form.setId(id);
                    }
                }
                form.setName(unsentModel.getTitle());
                form.setCnic(unsentModel.getCnic());
                form.setPhone(unsentModel.getPhone());
                form.setDateTime(AppUtils.getCurrentDateTime());
                form.save();
                refreshUnsent();
            } else if (serverResponse.getCode() == 203) {
                refreshUnsent();
            }
            // Shown for every 10002 response, including a false status, always with the success
            // tag.
            AppUtils.showOkDialog(context, serverResponse.getMessage(), messageListener, "success");
        }
    }

    @Override
    public void setListeners() {
        sendButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    public void dismissProgress() {
        // Skipped while the activity is finishing. progressDialog must already exist when this
        // runs; SendFormListener creates it before any request is sent.
        if (!((Activity) context).isFinishing()) {
            if (progressDialog.isShowing()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    }
}
