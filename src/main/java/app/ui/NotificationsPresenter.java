/*
 * Loads the stored notifications through the TaskCallback steps. onTaskStart optionally shows a
 * spinner, runInBackground reads every NotificationModel row newest id first, and onFinish hides
 * the spinner and hands the list to listener. listener must be set before onFinish runs.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.List;

import pk.valletia.gov.insafimdad.model.NotificationModel;

import app.callback.TaskCallback;

public class NotificationsPresenter implements TaskCallback, Handler {

    public Context context;
    public List<NotificationModel> notifications = null;
    public ProgressDialog progressDialog;
    public interface Listener {

        void onNotificationsLoaded(List<NotificationModel> notifications);
    }
    public Listener listener;

    public NotificationsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void onTaskStart() {
        // loading decides whether a spinner is shown at all. onFinish checks the same flag, so set
        // it before the task starts.
        if (this.loading) {
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(this.context);
            }
            this.progressDialog.setMessage("Loading notifications...");
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setMax(100);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (this.loading && this.progressDialog != null) {
            // hide keeps the dialog object, so a later onTaskStart reuses it.
            this.progressDialog.hide();
        }
        // notifications stays null if runInBackground did not run before this call.
        this.listener.onNotificationsLoaded(this.notifications);
    }

    @Override
    public void runInBackground() {
        notifications = com.orm.SugarRecord.listAll(NotificationModel.class, "id DESC");
    }

    public boolean loading;
}
