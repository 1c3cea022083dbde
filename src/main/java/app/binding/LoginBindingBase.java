/*
 * Base type for the login screen's data binding. It exposes the three text inputs, two of their
 * layouts, the root layout and the login button, and holds the LoginPresenter that the subclass
 * uses to wire the button.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.LoginPresenter;

import pk.valletia.gov.insafimdad.widget.CustomEditText;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

public abstract class LoginBindingBase extends ViewDataBinding {
    public final CustomTextView loginButton;
    public final CustomEditText cnicInput;
    public final CustomEditText passcodeInput;
    public final CustomEditText phoneInput;
    public final LinearLayout passcodeLayout;
    public final LinearLayout phoneLayout;
    public final RelativeLayout rootLayout;
    /**
     * Set by the subclass's setViewModel and read there by executeBindings; it is null until then.
     */
    public LoginPresenter viewModel;
    /**
     * Positional order from the subclass: passcode (et_cnic), phone (et_password) and CNIC
     * (et_phone) inputs, then passcode, CNIC and phone layouts, root, login button. Reordering
     * breaks the casts.
     */
    public LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CustomEditText passcodeInput, CustomEditText phoneInput, CustomEditText cnicInput, LinearLayout passcodeLayout, LinearLayout cnicLayout, LinearLayout phoneLayout, RelativeLayout rootLayout, CustomTextView loginButton) {
        // The cnicLayout argument is accepted but not stored; only the passcode and phone layouts
        // become fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.cnicInput = cnicInput;
        this.passcodeInput = passcodeInput;
        this.phoneInput = phoneInput;
        this.passcodeLayout = passcodeLayout;
        this.phoneLayout = phoneLayout;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable LoginPresenter viewModel);
}
