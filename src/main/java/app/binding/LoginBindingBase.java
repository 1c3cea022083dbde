package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.LoginPresenter;

import pk.valletia.gov.insafimdad.widget.CustomEditText;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

/**
 * Binding for the login screen. It holds the inputs, the login button and the presenter passed to
 * setViewModel.
 */
public abstract class LoginBindingBase extends ViewDataBinding {
    public final CustomTextView loginButton;
    public final CustomEditText phoneInput;
    public final CustomEditText cnicInput;
    public final CustomEditText passwordInput;
    public final LinearLayout cnicLayout;
    public final LinearLayout passwordLayout;
    public final RelativeLayout rootLayout;
    public LoginPresenter viewModel;
    /**
     * Positional order from the subclass: cnic, password, phone inputs, then cnic, phone and
     * password layouts, root, login button. Reordering breaks the casts.
     */
    public LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CustomEditText cnicInput, CustomEditText passwordInput, CustomEditText phoneInput, LinearLayout cnicLayout, LinearLayout phoneLayout, LinearLayout passwordLayout, RelativeLayout rootLayout, CustomTextView loginButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.phoneInput = phoneInput;
        this.cnicInput = cnicInput;
        this.passwordInput = passwordInput;
        this.cnicLayout = cnicLayout;
        this.passwordLayout = passwordLayout;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable LoginPresenter viewModel);
}
