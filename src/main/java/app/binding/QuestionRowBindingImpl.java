/*
 * Binding for a question row. It resolves its ten views through VIEW_IDS once and hands them to
 * QuestionRowBinding. Nothing is bound to data, so setViewModel does nothing and executeBindings
 * only clears the dirty flags set by invalidateAll.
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

import app.ui.SmsInstructionsPresenter;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

public class QuestionRowBindingImpl extends QuestionRowBinding {

    /**
     * Nine ids fill slots 1 to 9; slot 0 is the content layout, whose tag the constructor clears.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.iv_left, 1);
        VIEW_IDS.put(R.id.iv_right, 2);
        VIEW_IDS.put(R.id.tv_sawal_1, 3);
        VIEW_IDS.put(R.id.tv_jawab_1, 4);
        VIEW_IDS.put(R.id.tv_jawab_2, 5);
        VIEW_IDS.put(R.id.tv_jawab_4, 6);
        VIEW_IDS.put(R.id.tv_jawab_6, 7);
        VIEW_IDS.put(R.id.tv_jawab_7, 8);
        VIEW_IDS.put(R.id.tv_jawab_8, 9);
    }

    /**
     * Begins at -1 and becomes 0x2 once the constructor runs invalidateAll; executeBindings sets
     * it to 0.
     */
    public long dirtyFlags = -1;


    /**
     * 10 slots are requested so that the highest index, 9, fits.
     */
    public QuestionRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // the views are looked up once and handed to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private QuestionRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With this order, titleText receives slot 4 (tv_jawab_1) and bodyText receives slot 3
        // (tv_sawal_1). Slots 5 to 9 become the five answer arguments, which the base does not
        // store.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[0], (CustomTextView) bindings[4], (CustomTextView) bindings[5], (CustomTextView) bindings[6], (CustomTextView) bindings[7], (CustomTextView) bindings[8], (CustomTextView) bindings[9], (CustomTextView) bindings[3]);
        this.contentLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // The rebind is only scheduled, so hasPendingBindings reports true until executeBindings
        // runs.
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
    public void setViewModel(@Nullable SmsInstructionsPresenter viewModel) {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
