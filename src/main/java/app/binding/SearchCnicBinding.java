/*
 * Binds the CNIC search layout from a four-slot mapped array and keeps the proceed view.
 * executeBindings attaches a SearchCnicClickListener wrapping the current presenter whenever
 * setPresenter or invalidateAll has raised a flag. setPresenter stores the handler, raises flag 1
 * and requests a pass, while invalidateAll sets the flags to 2. Flags are read and written under
 * the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.ResponseDialogHandler;
import app.ui.SearchCnicClickListener;
import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.widget.CustomEditText;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

public class SearchCnicBinding extends SearchCnicBaseBinding {

    /**
     * Only slots 2 and 3 have id entries here. The constructor reads slot 0 as the scroll view and
     * slot 1 as the proceed view.
     */
    public static final SparseIntArray sViewsWithIds;

    public final CustomTextView proceedButton;

    /**
     * Starts at -1, so every bit is set, and the constructor's invalidateAll resets it to 2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_search_cnic, 2);
        sViewsWithIds.put(R.id.ed_search_Cnic, 3);
    }

    public SearchCnicBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed in here.
    private SearchCnicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomEditText) bindings[3]
                , (LinearLayout) bindings[2]
                , (NestedScrollView) bindings[0]);
        // This view gets the proceed listener in executeBindings(); its plain tag is cleared here,
        // as is the scroll view's.
        this.proceedButton = (CustomTextView) bindings[1];
        this.proceedButton.setTag(null);
        this.scroll.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResponseDialogHandler presenter = mPresenter;
        // Bit 1 comes from setPresenter and bit 2 from invalidateAll. Either one rebinds the
        // listener.
        long dirtyFlagsOrPresenter = dirtyFlags & 3;
        // Stays null when no presenter is set, so the pass clears the click handler.
        SearchCnicClickListener proceedListener = null;

        if (dirtyFlagsOrPresenter != 0) {
            if (presenter != null) {
                // A new listener is built on each flagged pass and holds the presenter read above.
                // A later setPresenter raises flag 1, so the next pass replaces the listener.
                proceedListener = new SearchCnicClickListener(
                        presenter);
            }
        }
        if (dirtyFlagsOrPresenter != 0) {
            this.proceedButton.setOnClickListener(proceedListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(ResponseDialogHandler presenter) {
        // Stored before the flag is raised, so a pass that sees flag 1 reads the new presenter.
        this.mPresenter = presenter;
        synchronized (this) {
            // ORs rather than overwrites, so a pending 2 from invalidateAll is kept; for example,
            // 2 | 1 = 3.
            mDirtyFlags |= 1;
        }
        // Tells registered property callbacks that field id 2 changed.
        notifyPropertyChanged(2);
        // Schedules the pass that rebuilds the proceed listener from the stored presenter.
        super.requestRebind();
    }
}
