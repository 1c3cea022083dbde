/*
 * Binds the registration form layout. mapBindings walks the view tree once into a 51-slot array,
 * and the private constructor casts each slot to the base class's positional parameters and keeps
 * the submit button. Each pass takes and clears a dirty-flag word under the instance lock. If
 * either low bit was set, it attaches a click listener built from mPresenter to the submit button,
 * or removes the listener when mPresenter is null. invalidateAll is the only method here that
 * raises flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.NoOpPresenter;
import pk.valletia.gov.insafimdad.R;

public class RegistrationFormBinding extends RegistrationFormBaseBinding {

    /**
     * Maps each layout view id to its slot in the mapped array. Slots 0 and 1 have no entry here,
     * and the constructor reads them as formContainer and submitButton.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Slot 1 of the mapped array; it is the one view whose listener executeBindings sets.
     */
    public final Button submitButton;

    /**
     * Starts at -1, so every bit is set, until invalidateAll in the constructor sets it to 2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.spinnerPP, 3);
        sViewsWithIds.put(R.id.edName, 4);
        sViewsWithIds.put(R.id.edFatherHusband, 5);
        sViewsWithIds.put(R.id.edCnic, 6);
        sViewsWithIds.put(R.id.edPhone, 7);
        sViewsWithIds.put(R.id.ed_family_head_name, 8);
        sViewsWithIds.put(R.id.spinnerSourceOfIncone, 9);
        sViewsWithIds.put(R.id.edHouseNo, 10);
        sViewsWithIds.put(R.id.spinnerZillah, 11);
        sViewsWithIds.put(R.id.spinnerTehsil, 12);
        sViewsWithIds.put(R.id.edArea, 13);
        sViewsWithIds.put(R.id.ed_family_members, 14);
        sViewsWithIds.put(R.id.ed_monthly_income, 15);
        sViewsWithIds.put(R.id.rg_own_property, 16);
        sViewsWithIds.put(R.id.rg_own_property_no, 17);
        sViewsWithIds.put(R.id.rg_own_property_yes, 18);
        sViewsWithIds.put(R.id.rg_own_house, 19);
        sViewsWithIds.put(R.id.rd_own_house_no, 20);
        sViewsWithIds.put(R.id.rd_own_house_yes, 21);
        sViewsWithIds.put(R.id.rg_own_vehicle, 22);
        sViewsWithIds.put(R.id.rd_own_vehicle_no, 23);
        sViewsWithIds.put(R.id.rd_own_vehicle_yes, 24);
        sViewsWithIds.put(R.id.radioGroupZakat, 25);
        sViewsWithIds.put(R.id.rb_zakat_no, 26);
        sViewsWithIds.put(R.id.rb_zakat_yes, 27);
        sViewsWithIds.put(R.id.rg_benazir_inc, 28);
        sViewsWithIds.put(R.id.rd_benazir_inc_no, 29);
        sViewsWithIds.put(R.id.rd_benazir_inc_yes, 30);
        sViewsWithIds.put(R.id.rg_ahsas_prog, 31);
        sViewsWithIds.put(R.id.rd_ahsas_prog_no, 32);
        sViewsWithIds.put(R.id.rd_ahsas_prog_yes, 33);
        sViewsWithIds.put(R.id.rg_bait_mall, 34);
        sViewsWithIds.put(R.id.rd_bait_mall_no, 35);
        sViewsWithIds.put(R.id.rd_bait_mall_yes, 36);
        sViewsWithIds.put(R.id.rg_eobi_prog, 37);
        sViewsWithIds.put(R.id.rd_eobi_pro_no, 38);
        sViewsWithIds.put(R.id.rd_eobi_pro_yes, 39);
        sViewsWithIds.put(R.id.rg_govt_job, 40);
        sViewsWithIds.put(R.id.rd_govt_job_no, 41);
        sViewsWithIds.put(R.id.rd_govt_job_yes, 42);
        sViewsWithIds.put(R.id.rg_utility_bill, 43);
        sViewsWithIds.put(R.id.rd_utility_bill_no, 44);
        sViewsWithIds.put(R.id.rd_utility_bill_yes, 45);
        sViewsWithIds.put(R.id.rg_others, 46);
        sViewsWithIds.put(R.id.rd_others_no, 47);
        sViewsWithIds.put(R.id.rd_others_yes, 48);
        sViewsWithIds.put(R.id.edOthersYes, 49);
        sViewsWithIds.put(R.id.checkBoxAgreed, 50);
    }

    public RegistrationFormBinding(DataBindingComponent bindingComponent, View root) {
        // 51 slots cover indices 0 through 50, the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 51, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed in here.
    private RegistrationFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the base constructor's parameter at the same position. For example,
        // edArea, the first EditText after the CheckBox, takes bindings[13], the R.id.edArea slot,
        // and svContent takes bindings[2], the scroll slot.
        super(bindingComponent, root, 0, (CheckBox) bindings[50],
                (EditText) bindings[13],
                (EditText) bindings[6],
                (EditText) bindings[8],
                (EditText) bindings[14],
                (EditText) bindings[5],
                (EditText) bindings[10],
                (EditText) bindings[15],
                (EditText) bindings[4],
                (EditText) bindings[49],
                (EditText) bindings[7],
                (LinearLayout) bindings[0],
                (RadioGroup) bindings[25],
                (RadioButton) bindings[26],
                (RadioButton) bindings[27],
                (RadioButton) bindings[32],
                (RadioButton) bindings[33],
                (RadioButton) bindings[35],
                (RadioButton) bindings[36],
                (RadioButton) bindings[29],
                (RadioButton) bindings[30],
                (RadioButton) bindings[38],
                (RadioButton) bindings[39],
                (RadioButton) bindings[41],
                (RadioButton) bindings[42],
                (RadioButton) bindings[47],
                (RadioButton) bindings[48],
                (RadioButton) bindings[20],
                (RadioButton) bindings[21],
                (RadioButton) bindings[23],
                (RadioButton) bindings[24],
                (RadioButton) bindings[44],
                (RadioButton) bindings[45],
                (RadioGroup) bindings[31],
                (RadioGroup) bindings[34],
                (RadioGroup) bindings[28],
                (RadioGroup) bindings[37],
                (RadioGroup) bindings[40],
                (RadioGroup) bindings[46],
                (RadioGroup) bindings[19],
                (RadioGroup) bindings[16],
                (RadioButton) bindings[17],
                (RadioButton) bindings[18],
                (RadioGroup) bindings[22],
                (RadioGroup) bindings[43],
                (NestedScrollView) bindings[2],
                (Spinner) bindings[3],
                (Spinner) bindings[9],
                (Spinner) bindings[12],
                (Spinner) bindings[11]);
        // Only the root container and the button get their plain tag cleared. The root view is
        // then tagged with this binding under the library's R.id.dataBinding.
        this.formContainer.setTag(null);
        // Assigned after super because the base constructor has no parameter for slot 1. It must
        // be set before the first pass, which calls setOnClickListener on it.
        this.submitButton = (Button) bindings[1];
        this.submitButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initial -1 with 2 and requests the first pass, so the listener is bound in
        // a later scheduled pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A flag raised while the pass runs
        // therefore survives for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the null check and the method reference use the same value
        // even if mPresenter is reassigned during the pass.
        NoOpPresenter presenter = mPresenter;
        // Keeps the bits for 1 and 2. After the constructor the flags are 2, so 2 & 3 = 2 and the
        // listener is rebound.
        long dirtyFlagsOrPresenter = dirtyFlags & 3;
        View.OnClickListener submitListener = null;

        if (dirtyFlagsOrPresenter != 0) {
            if (presenter != null) {
                // The method reference captures this presenter instance now. A later change to
                // mPresenter does not reach the listener until another pass runs.
                submitListener = presenter::onSubmit;
            }
        }
        if (dirtyFlagsOrPresenter != 0) {
            // With a null presenter the listener stays null, so the pass removes any earlier click
            // handler rather than leaving the old one attached.
            this.submitButton.setOnClickListener(submitListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag, including the initial -1, counts as pending work.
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
            // Overwrites the flags with 2 rather than ORing, which also drops the initial -1.
            mDirtyFlags = 2;
        }
        // Requested outside the lock. The scheduled pass runs executeBindings, which sees the 2
        // and rebinds the submit listener.
        requestRebind();
    }
}
