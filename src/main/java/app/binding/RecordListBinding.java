/*
 * Binds a record list layout that has no variables or listeners. mapBindings fills a seven-slot
 * view array once, and the private constructor hands the slots to the base class. A dirty-flag
 * word records whether a binding pass is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it. The flag is read and written under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LoadingView;
import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

public class RecordListBinding extends RecordListBaseBinding {

    /**
     * Maps layout view ids to slots in the mapped array. Slot 0 has no id entry here, and the
     * constructor reads it as rootLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, with every bit set, and drops to 2 when the constructor calls invalidateAll.
     * Any non-zero value means a pass is pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loader, 1);
        sViewsWithIds.put(R.id.iv_left, 2);
        sViewsWithIds.put(R.id.iv_right, 3);
        sViewsWithIds.put(R.id.rl_data, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.tv_no_result, 6);
    }

    public RecordListBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 through 6, the highest index listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed in here.
    private RecordListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (View) bindings[1]
                , (RecyclerView) bindings[5]
                , (RelativeLayout) bindings[4]
                , (LinearLayout) bindings[0]
                , (CustomTextView) bindings[6]);
        // Clears the plain tag on rootLayout after mapping. The root is then tagged with this
        // binding under the library's dataBinding id, so the binding can be found from the view.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flags. hasPendingBindings then reports
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock the writers use, so a value set by invalidateAll
            // on another thread is seen.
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
            // Overwrites rather than ORs the flags, so 2 replaces the initial -1.
            mDirtyFlags = 2;
        }
        // Called outside the lock. requestRebind schedules the pass that calls executeBindings.
        requestRebind();
    }

    @Override
    public void setPresenter(LoadingView presenter) {
    }
}
