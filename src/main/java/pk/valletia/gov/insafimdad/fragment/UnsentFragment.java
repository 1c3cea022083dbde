/*
 * Lists unsent records stored locally as UnsentModel rows and removes single rows on request.
 * Loading goes through CallbackTask with this fragment as its TaskCallback. onTaskStart shows the
 * loader and runInBackground reads all rows; onFinish hides the loader and calls updateList. While
 * resumed, the fragment handles UPDATE_UNSENT events carrying a position, deleting that row from
 * both the list and the database.
 */
package pk.valletia.gov.insafimdad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;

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
import pk.valletia.gov.insafimdad.model.UnsentModel;

public class UnsentFragment extends Fragment implements LoadingView.Listener, RecyclerTapListener.OnTapListener, TaskCallback, EventHandler {
    public View rootView;
    public RecordListBaseBinding binding;
    public LoadingView presenter;
    /**
     * Null until runInBackground runs; it holds UnsentModel objects typed as Object for the
     * adapter.
     */
    public ArrayList<Object> unsentList;
    public UnsentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_unsent, container, false);
        presenter = new LoadingView(getActivity());
        presenter.setListener(this);
        binding.setPresenter(presenter);
        // hand the binding to the presenter and use its root view
        presenter.binding = binding;
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onTaskStart() {
        binding.loaderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        binding.loaderView.setVisibility(View.GONE);
        updateList();
    }

    @Override
    public void runInBackground() {
        // Copies the Sugar query result into a new ArrayList so rows can later be removed from it
        // by position.
        unsentList = new ArrayList<>(SugarRecord.listAll(UnsentModel.class));
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // lifecycle callback handled
        super.onActivityCreated(savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        // Started here, after onCreateView has created binding, because onTaskStart and onFinish
        // both touch binding.loaderView.
        new CallbackTask(this).execute();
    }

    /**
     * A non-empty list gets a fresh UnsentAdapter and setLoading(false); an empty list gets
     * setLoading(true) and keeps any earlier adapter. It needs unsentList to have been filled by
     * runInBackground.
     */
    public void updateList() {
        if (unsentList.size() > 0) {
            presenter.setLoading(false);
            adapter = new UnsentAdapter(unsentList, getActivity());
            binding.recyclerView.setAdapter(adapter);
        } else {
            presenter.setLoading(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // listen for unsent list updates
        EventBus.getInstance().buckets[EventType.UPDATE_UNSENT.ordinal()].listeners.add(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear drops every UPDATE_UNSENT listener, not just this fragment, so other handlers in
        // that bucket stop receiving events until they add themselves again.
        EventBus.getInstance().buckets[EventType.UPDATE_UNSENT.ordinal()].listeners.clear();
    }

    @Override
    public void onEvent(EventType type, ActionType actionType, Bundle data) {
        // Ignores events without a Bundle; a missing "position" key reads as -1 and is skipped
        // too.
        if (type == EventType.UPDATE_UNSENT && actionType == ActionType.UPDATE_UNSENT && data != null) {
            int position = data.getInt("position", -1);
            if (position >= 0) {
                // Bounds check: with 3 items, position 2 removes the last one, while position 3 or
                // higher is ignored.
                if (unsentList != null && unsentList.size() > position) {
                    ((UnsentModel)unsentList.remove(position)).delete();
                    // The removed model's database row was deleted on the line above; the adapter
                    // is pointed at the shortened list and redrawn in full.
                    adapter.items = unsentList;
                    // notify the adapter that its data changed
                    adapter.notifyDataSetChanged();
                    // Removing the last row switches to the same empty state that updateList uses.
                    if (unsentList.size() <= 0) {
                        presenter.setLoading(true);
                    }
                }
            }
        }
    }
}
