/*
 * Data binding for the list layout. The constructor looks up its views once through VIEW_IDS,
 * passes them to ListBindingBase and marks the binding dirty. No variable drives any view, so
 * setViewModel does nothing and executeBindings only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.NotificationsPresenter;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

public class ListBindingImpl extends ListBindingBase {

    /**
     * Maps layout ids to slots in the bindings array. Slot 0 is not listed here; it holds the list
     * layout, whose tag the constructor clears.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.iv_left, 1);
        VIEW_IDS.put(R.id.iv_right, 2);
        VIEW_IDS.put(R.id.ll_data, 3);
        VIEW_IDS.put(R.id.recyclerView, 4);
        VIEW_IDS.put(R.id.tv_no_data, 5);
    }

    /**
     * Starts at -1 (all bits set) and is replaced by 0x2 in the constructor's invalidateAll.
     * executeBindings resets it to 0, which is the value hasPendingBindings checks.
     */
    public long dirtyFlags = -1;


    /**
     * The array size of 6 must exceed the highest slot in VIEW_IDS, which is 5, or mapBindings has
     * no slot to store that view in.
     */
    public ListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // the views are looked up once and handed to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast depends on its slot number: slot 0 is the list layout, 3 the data layout, 4
        // the RecyclerView and 5 the empty text.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3], (RecyclerView) bindings[4], (LinearLayout) bindings[0], (CustomTextView) bindings[5]);
        this.listLayout.setTag(null);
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
    public void setViewModel(@Nullable NotificationsPresenter viewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
