/*
 * Binds a search-and-submit form from a 16-slot mapped array and keeps the verify and save text
 * views. Each flagged pass attaches a VerifyCnicClickListener and a SaveFormClickListener, both
 * wrapping the current SubmitFormPresenter. setPresenter stores the presenter and raises flag 1,
 * and invalidateAll sets the flags to 2. executeBindings takes and clears the flags under the
 * instance lock. With no presenter, both listeners are null and any earlier handlers are removed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.SaveFormClickListener;
import app.ui.SubmitFormPresenter;
import app.ui.VerifyCnicClickListener;
import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.widget.CustomEditText;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

public class SearchFormBinding extends SearchFormBaseBinding {

    /**
     * Slots 1 and 2 have no id entry. They are the two text views reached only by index, kept as
     * verifyButton and saveButton. 16 slots cover the highest index, 15.
     */
    public static final SparseIntArray sViewsWithIds;

    public final CustomTextView verifyButton;

    public final CustomTextView saveButton;

    /**
     * Starts at -1, so every bit is set, and the constructor's invalidateAll resets it to 2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_search_cnic, 3);
        sViewsWithIds.put(R.id.ed_search_Cnic, 4);
        sViewsWithIds.put(R.id.ll_form, 5);
        sViewsWithIds.put(R.id.edName, 6);
        sViewsWithIds.put(R.id.edCnic, 7);
        sViewsWithIds.put(R.id.edPhone, 8);
        sViewsWithIds.put(R.id.iv_1, 9);
        sViewsWithIds.put(R.id.iv_2, 10);
        sViewsWithIds.put(R.id.iv_3, 11);
        sViewsWithIds.put(R.id.iv_4, 12);
        sViewsWithIds.put(R.id.iv_5, 13);
        sViewsWithIds.put(R.id.iv_6, 14);
        sViewsWithIds.put(R.id.checkBoxAgreed, 15);
    }

    public SearchFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed in here.
    private SearchFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast lines up with the base constructor's parameter at that position. For example,
        // edCnic takes bindings[7] and edName takes bindings[6], matching their ids in
        // sViewsWithIds.
        super(bindingComponent, root, 0,
                (CheckBox) bindings[15],
                (CustomEditText) bindings[7],
                (CustomEditText) bindings[6],
                (CustomEditText) bindings[8],
                (CustomEditText) bindings[4],
                (ImageView) bindings[9],
                (ImageView) bindings[10],
                (ImageView) bindings[11],
                (ImageView) bindings[12],
                (ImageView) bindings[13],
                (ImageView) bindings[14],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[3],
                (NestedScrollView) bindings[0]);
        // In executeBindings(), verifyButton gets the verify listener and saveButton the save
        // listener.
        this.verifyButton = (CustomTextView) bindings[1];
        this.verifyButton.setTag(null);
        this.saveButton = (CustomTextView) bindings[2];
        this.saveButton.setTag(null);
        this.scrollView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initial -1 with 2 and requests the first pass, which binds both listeners
        // from whatever mPresenter holds at that time.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setPresenter call during the pass
        // raises a flag that the next pass still sees.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both listeners wrap the same presenter.
        SubmitFormPresenter presenter = mPresenter;
        // Bit 1 comes from setPresenter and bit 2 from invalidateAll. Either one rebinds, e.g. 2
        // after construction or 3 after both.
        long dirtyFlagsOrPresenter = dirtyFlags & 3;
        SaveFormClickListener saveFormListener = null;
        VerifyCnicClickListener verifyCnicListener = null;

        if (dirtyFlagsOrPresenter != 0) {
            if (presenter != null) {
                // Both listeners wrap the same presenter. They are rebuilt on each flagged pass
                // rather than cached.
                saveFormListener = new SaveFormClickListener(presenter);
                verifyCnicListener = new VerifyCnicClickListener(presenter);
            }
        }
        if (dirtyFlagsOrPresenter != 0) {
            // Both are set under one check, so in any flagged pass both buttons get listeners or
            // both are cleared.
            this.verifyButton.setOnClickListener(verifyCnicListener);
            this.saveButton.setOnClickListener(saveFormListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any non-zero value, including the initial -1 or a lone bit 1 from setPresenter,
                // means a pass is pending.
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
            // Overwrites the flags to 2. A pending bit 1 is dropped, but 2 alone still triggers
            // the listener rebuild.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(SubmitFormPresenter presenter) {
        // Stored before the flag is raised, so the next pass reads this presenter.
        this.mPresenter = presenter;
        synchronized (this) {
            // ORs in 1 so that a pending 2 stays, giving 3, which still passes the & 3 test.
            mDirtyFlags |= 1;
        }
        // Notifies registered property callbacks with field id 2.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
