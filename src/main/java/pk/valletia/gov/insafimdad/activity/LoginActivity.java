/*
 * Hosts the login form. setupViews inflates activity_login, wires a LoginPresenter to this
 * activity and the binding, and adds a CnicTextWatcher to the CNIC field. The presenter reports
 * back through the LoginView methods. Messages and server errors appear as a snackbar anchored on
 * phoneLayout, and a successful login returns RESULT_OK and closes the screen.
 */
package pk.valletia.gov.insafimdad.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import app.binding.LoginBindingBase;
import app.format.AppUtils;
import app.format.CnicTextWatcher;
import app.ui.LoginPresenter;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.api.response.ServerResponse;
import pk.valletia.gov.insafimdad.base.InsafImdadActivity;

public class LoginActivity extends InsafImdadActivity
        implements LoginPresenter.LoginView {

    public LoginPresenter presenter;
    public LoginBindingBase binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, this);
        setupViews();
    }

    public void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        presenter = new LoginPresenter(this);
        // The presenter reports back through view and reads input through binding. Both are
        // set before the binding receives its view model.
        presenter.view = this;
        presenter.binding = binding;
        binding.setViewModel(presenter);
        final EditText cnicText = binding.cnicInput;
        cnicText.addTextChangedListener(new CnicTextWatcher(cnicText));
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showSnackbar(binding.phoneLayout,message);
    }

    @Override
    public void showResponseError(ServerResponse response) {
        // Server errors reuse showMessage, so only the response's message text is shown.
        showMessage(response.getMessage());
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        // Any call sets RESULT_OK and finishes, whatever value loggedIn carries.
        setResult(RESULT_OK);
        finish();
    }
}
