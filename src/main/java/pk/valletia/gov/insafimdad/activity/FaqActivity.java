/*
 * Shows the FAQ screen. onCreate runs the base setup, then setupViews inflates activity_faqs and
 * builds a SmsInstructionsPresenter over this activity and the binding. The presenter is attached
 * as both view and view model, then asked to show the instructions. Tapping leftIcon, which
 * reaches onClick with the iv_left id, closes the screen.
 */
package pk.valletia.gov.insafimdad.activity;

import android.os.Bundle;
import android.view.View;

import app.binding.QuestionRowBinding;
import app.ui.SmsInstructionsPresenter;

import androidx.databinding.DataBindingUtil;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.base.InsafImdadActivity;

public class FaqActivity extends InsafImdadActivity implements SmsInstructionsPresenter.View,
        View.OnClickListener {
    public SmsInstructionsPresenter presenter;
    public QuestionRowBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, this);
        setupViews();
    }

    public void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_faqs);
        presenter = new SmsInstructionsPresenter(this,binding);
        presenter.attachView(this);
        binding.setViewModel(presenter);
        binding.leftIcon.setOnClickListener(this);
        presenter.showInstructions();
    }

    @Override
    public void onClick(View v) {
        // Only iv_left is handled; a click from any other view falls through and does nothing.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
