/*
 * Shows the locally stored unsent records in a list and removes one when an UPDATE_UNSENT event
 * names its position. The activity is its own background task: runInBackground loads the records,
 * and onFinish hides the loader and builds the adapter. Event delivery follows the foreground:
 * onResume adds this activity to the event bucket and onPause clears that bucket.
 */
package pk.valletia.gov.insafimdad.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.orm.SugarRecord;

import app.adapter.UnsentAdapter;
import app.binding.RecordListBaseBinding;
import app.callback.TaskCallback;
import app.event.bus.ActionType;
import app.event.bus.EventBus;
import app.event.bus.EventHandler;
import app.event.bus.EventType;
import app.format.RecyclerTapListener;
import app.task.CallbackTask;
import app.ui.LoadingView;

import java.util.ArrayList;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.base.InsafImdadActivity;
import pk.valletia.gov.insafimdad.model.UnsentModel;

/**
 * Unsent Records
 */

public class UnsentActivity extends InsafImdadActivity implements LoadingView.Listener, RecyclerTapListener.OnTapListener, TaskCallback, EventHandler, View.OnClickListener {
    public UnsentAdapter adapter;
    /**
     * Assigned by runInBackground; refreshList and onEvent read it, so they must run after a load
     * has finished.
     */
    public ArrayList<Object> unsentItems;
    public RecordListBaseBinding binding;
    public LoadingView presenter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, this);
        initViews();
        // Load Data
        new CallbackTask(this).execute();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on every resume, so each return to the foreground registers this activity with the
        // UPDATE_UNSENT listeners again.
        EventBus.getInstance().buckets[EventType.UPDATE_UNSENT.ordinal()].listeners.add(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the bucket's whole listener list, not only this activity's entry.
        EventBus.getInstance().buckets[EventType.UPDATE_UNSENT.ordinal()].listeners.clear();
    }

    @Override
    public void onEvent(EventType eventType, ActionType actionType, Bundle bundle) {
        if (eventType == EventType.UPDATE_UNSENT && actionType == ActionType.UPDATE_UNSENT && bundle != null) {

            // A missing position reads as -1 and fails the bounds check below. With three items,
            // positions 0 to 2 are removed and position 3 is ignored.
            int index = bundle.getInt("position", -1);

            if (index >= 0 && unsentItems != null && unsentItems.size() > index) {

                UnsentModel unsentModel = (UnsentModel) unsentItems.remove(index);
                // The record is deleted from storage as well, so it does not come back on the next
                // load.
                unsentModel.delete();

                adapter.items = unsentItems;
                adapter.notifyDataSetChanged();
                // Removing the last item shows the same empty state that refreshList uses.
                if (unsentItems.size() <= 0)
                    presenter.setLoading(true);
            }
        }
    }

    public void initViews() {
        binding = DataBindingUtil.setContentView(UnsentActivity.this, R.layout.fragment_unsent);
        presenter = new LoadingView(UnsentActivity.this);
        presenter.setListener(this);
        presenter.binding = binding;
        binding.setPresenter(presenter);
        binding.leftImage.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        new CallbackTask(this).execute();
    }

    @Override
    public void onItemClick(View view, final int position) {
    }

    @Override
    public void onTaskStart() {
        binding.loaderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        binding.loaderView.setVisibility(View.GONE);
        refreshList();
    }

    public void refreshList() {
        // A non-empty list gets a fresh adapter; an empty one gets setLoading(true), which is how
        // this class shows an empty list.
        if (unsentItems.size() > 0) {
            presenter.setLoading(false);
            adapter = new UnsentAdapter(unsentItems, UnsentActivity.this);
            binding.recyclerView.setAdapter(adapter);
        } else {
            presenter.setLoading(true);
        }

    }

    @Override
    public void runInBackground() {
        // "id DESC" lists the newest unsent records first; date_time is text that sorts by weekday.
        unsentItems = new ArrayList<Object>(SugarRecord.listAll(UnsentModel.class, "id DESC"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
