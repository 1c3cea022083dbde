/*
 * Shows the CNIC search screen and keeps the host's dashboard menu in step with the "enable_form"
 * preference. While resumed, it sits in the EventBus UPDATE_FORM listener list. A form push writes
 * the preference and dispatches that event, and onEvent then rereads the preference on the UI
 * thread. onResume also refreshes once, so a change made while the fragment was paused shows when
 * it returns.
 */
package pk.valletia.gov.insafimdad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import androidx.databinding.DataBindingUtil;

import app.binding.SearchCnicBaseBinding;
import app.event.bus.ActionType;
import app.event.bus.EventBus;
import app.event.bus.EventHandler;
import app.event.bus.EventType;
import app.format.CnicTextWatcher;
import app.format.PrefsHelper;
import app.ui.ResponseDialogHandler;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.activity.SlidingHomeActivity;

public class SearchCnicFragment extends Fragment implements ResponseDialogHandler.Callback, View.OnClickListener, EventHandler {
    public View rootView;
    public SearchCnicBaseBinding binding;
    public ResponseDialogHandler presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_cnic, container, false);
        presenter = new ResponseDialogHandler(getActivity());
        presenter.setCallback(this);
        binding.setPresenter(presenter);
        // hand the binding to the presenter and use its root view
        presenter.binding = binding;
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // lifecycle callback handled
        super.onActivityCreated(savedInstanceState);

        // The watcher is built with the same EditText it is added to.
        EditText searchCnicEdit = binding.searchCnicEdit;
        searchCnicEdit.addTextChangedListener(new CnicTextWatcher(searchCnicEdit));
    }

    /**
     * This registers for UPDATE_FORM; onPause removes only this handler, so the two must stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        // listen for form updates
        EventBus.getInstance().buckets[EventType.UPDATE_FORM.ordinal()].listeners.add(this);
        refreshFormEnabled();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getInstance().buckets[EventType.UPDATE_FORM.ordinal()].listeners.remove(this);
    }

    /**
     * Acts only when the host is a SlidingHomeActivity; any other host is left unchanged. The
     * stored int is passed as it is to setDashboardMenuVisible.
     */
    public void refreshFormEnabled() {
        if (getActivity() instanceof SlidingHomeActivity)
            ((SlidingHomeActivity) getActivity()).setDashboardMenuVisible(
                    PrefsHelper.getInt(getActivity(), "enable_form"));
    }

    @Override
    public void onEvent(EventType type, ActionType actionType, Bundle data) {
        // Both the event type and the action must be UPDATE_FORM; any other pair from the bus is
        // ignored.
        if (type == EventType.UPDATE_FORM && actionType == ActionType.UPDATE_FORM) {
            // Dispatch can come from the Firebase messaging service, whose onMessageReceived runs
            // off the main thread, so the menu change is posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    refreshFormEnabled();
                }
            });
        }
    }
}
