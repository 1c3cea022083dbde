/*
 * Lists notifications in a vertical RecyclerView, or shows an empty-state text when there are
 * none. NotificationsPresenter hands a loaded list back through onNotificationsLoaded, and
 * setNotifications copies it into a fresh NotificationAdapter. While resumed, the activity is
 * registered in the EventBus bucket for UPDATE_NOTIFICATION. A matching action resets the
 * presenter's loading flag and runs a CallbackTask on the presenter. onCreate also starts a
 * NotificationTimer given this activity and 200L twice.
 */
package pk.valletia.gov.insafimdad.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

import app.adapter.NotificationAdapter;
import app.binding.ListBindingBase;
import app.event.bus.ActionType;
import app.event.bus.EventBus;
import app.event.bus.EventHandler;
import app.event.bus.EventType;
import app.format.RecyclerTapListener;
import app.navigation.NotificationTimer;
import app.task.CallbackTask;
import app.ui.NotificationsPresenter;

import java.util.ArrayList;
import java.util.List;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.base.InsafImdadActivity;
import pk.valletia.gov.insafimdad.model.NotificationModel;

public class NotificationActivity extends InsafImdadActivity implements
        NotificationsPresenter.Listener, RecyclerTapListener.OnTapListener,
        EventHandler, View.OnClickListener {

    public ListBindingBase binding;
    public NotificationsPresenter presenter;
    public NotificationAdapter notificationAdapter;
    public ArrayList<Object> notifications;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, this);
        setupViews();
        new NotificationTimer(this, 200L, 200L).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This removal pairs with the add in onResume. Events reach this activity only while it is
        // in the foreground, and the bucket does not keep a reference to a paused activity.
        EventBus.getInstance().buckets[EventType.UPDATE_NOTIFICATION.ordinal()].listeners.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().buckets[EventType.UPDATE_NOTIFICATION.ordinal()].listeners.add(this);
    }

    @Override
    public void onEvent(EventType type, ActionType action, Bundle data) {
        // The event type and the action must both be UPDATE_NOTIFICATION; any other combination is
        // ignored.
        if (type == EventType.UPDATE_NOTIFICATION) {
            if (action == ActionType.UPDATE_NOTIFICATION) {
                presenter.loading = false;
                new CallbackTask(presenter).execute();
            }
        }
    }

    public void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);
        presenter = new NotificationsPresenter(this);
        presenter.listener = this;
        binding.setViewModel(presenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        RecyclerTapListener listener = new RecyclerTapListener(this, this);
        binding.recyclerView.addOnItemTouchListener(listener);
        binding.leftIcon.setOnClickListener(this);
    }

    @Override
    public void onItemClick(View childView, int position) {

    }

    public void setNotifications(ArrayList<Object> notifications) {
        // A null or empty list shows the empty state and leaves any earlier list and adapter in
        // place. A non-empty list is copied, so later changes to the caller's list do not reach
        // the adapter.
        if (notifications != null && notifications.size() > 0) {
            this.notifications = new ArrayList<>(notifications);
            showEmptyState(false);
            notificationAdapter = new NotificationAdapter(this.notifications, this);
            binding.recyclerView.setAdapter(notificationAdapter);
        } else {
            showEmptyState(true);
        }
    }

    @Override
    public void onNotificationsLoaded(List<NotificationModel> notifications) {
        // Copies the typed list into an ArrayList<Object>, the element type that setNotifications
        // and the adapter take.
        setNotifications(new ArrayList<Object>(notifications));
    }

    /**
     * true hides the data layout and shows the empty text. false does the opposite.
     */
    public final void showEmptyState(boolean showEmptyState) {
        binding.dataLayout.setVisibility(showEmptyState
                ? View.GONE : View.VISIBLE);
        binding.emptyText.setVisibility(showEmptyState
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
