/*
 * Concrete binding for the loader screen. It maps the layout's views into slots through VIEW_IDS
 * once, hands them to LoaderBindingBase in argument order and schedules a rebind. Nothing is bound
 * to data, so setViewModel ignores its argument and executeBindings only marks the binding clean.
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

import com.github.ybq.android.spinkit.SpinKitView;

import app.ui.PlaceholderHandler;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

public class LoaderBindingImpl extends LoaderBindingBase {

    /**
     * Slot 0, the root RelativeLayout, is not listed; the five ids below fill slots 1 to 5.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.iv_logo, 1);
        VIEW_IDS.put(R.id.ll_powered_by, 2);
        VIEW_IDS.put(R.id.ll_bottom_loading, 3);
        VIEW_IDS.put(R.id.spin_kit, 4);
        VIEW_IDS.put(R.id.tv_loader, 5);
    }

    /**
     * Any nonzero value means a rebind is pending. The initial -1 holds only until the
     * constructor's invalidateAll sets 0x2.
     */
    public long dirtyFlags = -1;


    /**
     * mapBindings is asked for 6 slots, one more than the highest slot (5) in VIEW_IDS.
     */
    public LoaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // the views are looked up once and handed to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private LoaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are passed in swapped order compared with VIEW_IDS, because the base
        // constructor takes the bottom loading layout before the powered-by layout.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[2], (SpinKitView) bindings[4], (CustomTextView) bindings[5], (RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for later rather than running it now, so the
        // next pass sees the flags set above.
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
    public void setViewModel(@Nullable PlaceholderHandler viewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
