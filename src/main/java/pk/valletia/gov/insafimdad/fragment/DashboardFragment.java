/*
 * Shows the dashboard form through data binding, with a SubmitFormPresenter that holds the same
 * binding and reports back through its Listener. onCreateView builds the binding and the
 * presenter. onActivityCreated then attaches CNIC formatting watchers to the two CNIC fields, so
 * it relies on binding having already been set.
 */
package pk.valletia.gov.insafimdad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import androidx.databinding.DataBindingUtil;

import app.binding.SearchFormBaseBinding;
import app.format.CnicTextWatcher;
import app.ui.SubmitFormPresenter;

import pk.valletia.gov.insafimdad.R;

public class DashboardFragment extends Fragment implements SubmitFormPresenter.Listener, View.OnClickListener {
    public View rootView;
    public SearchFormBaseBinding binding;
    public SubmitFormPresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        presenter = new SubmitFormPresenter(getActivity());
        presenter.setListener(this);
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
        // Each field gets its own CnicTextWatcher, built with the EditText it is added to, so the
        // two inputs are formatted separately.
        EditText cnicEdit = binding.cnicEdit;
        cnicEdit.addTextChangedListener(new CnicTextWatcher(cnicEdit));
        EditText searchCnicEdit = binding.searchCnicEdit;
        searchCnicEdit.addTextChangedListener(new CnicTextWatcher(searchCnicEdit));
    }
}
