/*
 * Binding for the tutorial screen. It looks up its three listed views plus the root once, passes
 * them to TutorialBindingBase in argument order and schedules a rebind. The rebind has nothing to
 * bind, so executeBindings only marks the binding clean and setViewModel ignores its argument.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.PlaceholderPresenter;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

public class TutorialBindingImpl extends TutorialBindingBase {

    /**
     * Fills slots 1 to 3; slot 0 is the root RelativeLayout, whose tag the constructor clears.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.ll_bottom, 1);
        VIEW_IDS.put(R.id.btn_close, 2);
        VIEW_IDS.put(R.id.btn_skip, 3);
    }

    /**
     * Nonzero while a rebind is pending; the initial -1 holds until invalidateAll sets 0x2 during
     * construction.
     */
    public long dirtyFlags = -1;


    /**
     * 4 slots cover indices 0 to 3.
     */
    public TutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // the views are looked up once and handed to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private TutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The close button comes from slot 2 and the skip button from slot 3, matching btn_close
        // and btn_skip in VIEW_IDS.
        super(bindingComponent, root, 0, (CustomTextView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[1], (RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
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
    public void setViewModel(@Nullable PlaceholderPresenter viewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
