/*
 * Shows an instruction screen with skip and close buttons. Either button stores a flag in
 * preferences and replaces this screen with SlidingHomeActivity. Close stores false under
 * "skip_instruction" and skip stores true, so the stored value records whether the user skipped.
 * Unlike the other screens here, it extends AppCompatActivity directly and hides the title bar
 * itself.
 */
package pk.valletia.gov.insafimdad.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import androidx.databinding.DataBindingUtil;

import app.binding.TutorialBindingBase;
import app.format.PrefsHelper;
import app.ui.PlaceholderPresenter;
import app.util.UtilityActivity;

import pk.valletia.gov.insafimdad.R;

public class InstructionActivity extends AppCompatActivity
        implements View.OnClickListener {

    public TutorialBindingBase binding;
    public PlaceholderPresenter presenter;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, and setupViews sets the
        // content only after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setupViews();
    }

    public void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_instructions);
        presenter = new PlaceholderPresenter(this);
        binding.setViewModel(presenter);
        binding.skipButton.setOnClickListener(this);
        binding.closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                navigateToHome(false);
                break;
            case R.id.btn_skip:
                navigateToHome(true);
                break;
        }
    }

    public void navigateToHome(boolean flag) {
        PrefsHelper.putBoolean(this,flag,"skip_instruction");
        UtilityActivity.navigateActivity(this, SlidingHomeActivity.class, true);
    }
}
