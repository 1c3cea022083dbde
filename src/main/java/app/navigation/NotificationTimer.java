package app.navigation;

import android.os.CountDownTimer;

import app.task.CallbackTask;
import app.ui.NotificationsPresenter;

import pk.valletia.gov.insafimdad.activity.NotificationActivity;

/**
 * Counts down once; only the finish matters. When it fires, the presenter's loading flag is set
 * and its callback task starts.
 */
public class NotificationTimer extends CountDownTimer {

    public final NotificationActivity activity;

    public NotificationTimer(NotificationActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        NotificationsPresenter presenter = activity.presenter;
        // The flag is set before execute(), so the task's onTaskStart already sees it.
        presenter.loading = true;
        new CallbackTask(presenter).execute();
    }

}
