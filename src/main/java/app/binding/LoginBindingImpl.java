/*
 * Binding for the login screen whose only data-driven effect is the login button's click listener.
 * setViewModel stores the presenter and sets dirty bit 0x1, and invalidateAll sets bit 0x2. When
 * either bit is set, executeBindings attaches a LoginClickListener that wraps the presenter, or
 * clears the listener when the presenter is null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.LoginClickListener;
import app.ui.LoginPresenter;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.widget.CustomEditText;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

public class LoginBindingImpl extends LoginBindingBase {

    /**
     * Slots 0 (the scroll view) and 1 (the login button) are not listed. mapBindings fills them
     * from the layout's binding tags, which the constructor then clears with setTag(null).
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.rl_root, 2);
        VIEW_IDS.put(R.id.ll_mobile, 3);
        VIEW_IDS.put(R.id.et_phone, 4);
        VIEW_IDS.put(R.id.ll_cnic, 5);
        VIEW_IDS.put(R.id.et_cnic, 6);
        VIEW_IDS.put(R.id.ll_password, 7);
        VIEW_IDS.put(R.id.et_password, 8);
    }

    public long dirtyFlags = -1;
    public final ScrollView scrollView;


    /**
     * The 9 requested slots cover indices 0 to 8, the highest index in VIEW_IDS being 8.
     */
    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // the views are looked up once and handed to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomEditText) bindings[6], (CustomEditText) bindings[8], (CustomEditText) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[3], (LinearLayout) bindings[7], (RelativeLayout) bindings[2], (CustomTextView) bindings[1]);
        // The scroll view is the only view this subclass keeps for itself, because the base class
        // has no field for it.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.loginButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variables are set through their setters; no variable ids are generated here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0).
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 2 is announced to any listeners before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal = 0;
        // Copying and zeroing the flags under the lock lets setViewModel mark new changes while
        // this pass runs. Those changes land in the fresh flags and trigger another pass.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        LoginPresenter viewModel = this.viewModel;
        LoginClickListener clickListener = null;
        // Example: after construction the flags are 0x2; setViewModel(p) makes them 0x3, so 0x3 &
        // 0x3 is nonzero and a listener is built for p. With a null presenter the listener stays
        // null.
        if ((dirtyFlagsLocal & 0x3L) != 0 && viewModel != null) {
            clickListener = new LoginClickListener(viewModel);
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            // A null listener here removes any listener that an earlier pass attached with a
            // different presenter.
            this.loginButton.setOnClickListener(clickListener);
        }
    }

}
