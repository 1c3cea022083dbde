/*
 * Binds a search result layout that has no variables or listeners. The constructor casts a
 * nine-slot mapped array into the base class's views, tags the root with this binding and calls
 * invalidateAll. A later pass simply clears the flag that invalidateAll set. The flag is read and
 * written under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.EditFormDialog;
import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

public class SearchResultBinding extends SearchResultBaseBinding {

    /**
     * Slot 0 has no id entry here, and the constructor reads it as rootLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, so every bit is set, and the constructor resets it to 2 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_left, 1);
        sViewsWithIds.put(R.id.iv_right, 2);
        sViewsWithIds.put(R.id.ll_table, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_phone, 5);
        sViewsWithIds.put(R.id.tv_cnic, 6);
        sViewsWithIds.put(R.id.table, 7);
        sViewsWithIds.put(R.id.tv_no_result, 8);
    }


    public SearchResultBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover indices 0 through 8, the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed in here.
    private SearchResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order. For example, tvNoResult takes bindings[8], the
        // tv_no_result slot, and table takes bindings[7].
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[3]
                , (TableLayout) bindings[7]
                , (CustomTextView) bindings[6]
                , (CustomTextView) bindings[4]
                , (CustomTextView) bindings[8]
                , (CustomTextView) bindings[5]);
        // Clears rootLayout's plain tag after mapping. The root is then tagged with this binding
        // under the library's dataBinding id.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No views are bound, so a pass only clears the flags. hasPendingBindings then returns
        // false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as the writers. Any non-zero value, such as the 2 set in
            // the constructor, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through their setters; no variable ids are generated here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0).
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so 2 replaces the initial -1.
            mDirtyFlags = 2;
        }
        // Requested outside the lock. The scheduled pass calls executeBindings.
        requestRebind();
    }

    @Override
    public void setPresenter(EditFormDialog presenter) {
    }
}
