/*
 * Defines the base of a registration form binding. Its constructor takes every form view of the
 * layout in a fixed order and keeps the container. It also holds a presenter field that is read
 * when listeners are bound. The subclass supplies the views from its mapped array and runs the
 * binding passes.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.ui.NoOpPresenter;

public abstract class RegistrationFormBaseBinding extends ViewDataBinding {

    /**
     * Receives slot 0 of the mapped array from the subclass, which is the form's root container.
     */
    public final LinearLayout formContainer;

    /**
     * Read by the subclass in executeBindings(). No setter raises a dirty bit when this is
     * assigned, so a new value is picked up only when some other flag triggers a pass.
     */
    public NoOpPresenter mPresenter;

    /**
     * Parameters are positional, and the subclass casts each mapped slot to the type declared
     * here. Reordering or retyping a parameter therefore breaks that call with a
     * ClassCastException or hands over the wrong view. For example, agree receives bindings[50],
     * the checkBoxAgreed slot, and the local field count arrives as 0.
     */
    public RegistrationFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox agree, EditText edArea, EditText edCnic, EditText edFhName, EditText edFmCount, EditText edHusbandName, EditText edHouseNo, EditText edMonthlyIncome, EditText edName, EditText edOthersYes, EditText edPhone, LinearLayout formContainer, RadioGroup radioGroupZakat, RadioButton rbZakatNo, RadioButton rbZakatYes, RadioButton rdAhsasNo, RadioButton rdAhsasYes, RadioButton rdBaitMallNo, RadioButton rdBaitMallYes, RadioButton rdBenazirNo, RadioButton rdBenazirYes, RadioButton rdEobiNo, RadioButton rdEobiYes, RadioButton rdGovtNo, RadioButton rdGovtYes, RadioButton rdOthersNo, RadioButton rdOthersYes, RadioButton rdPropertyBuildingNo, RadioButton rdPropertyBuildingYes, RadioButton rdPropertyVehicleNo, RadioButton rdPropertyVehicleYes, RadioButton rdPropertyUnitNo, RadioButton rdPropertyUnitYes, RadioGroup rgAhsas, RadioGroup rgBaitMall, RadioGroup rgBenazir, RadioGroup rgEobi, RadioGroup rgGovt, RadioGroup rgOthers, RadioGroup rgPropertyBuilding, RadioGroup rgPropertyLandUnit, RadioButton rgPropertyLandUnitNo, RadioButton rgPropertyLandUnitYes, RadioGroup rgPropertyVehicle, RadioGroup rgPropertyWaterUnit, NestedScrollView svContent, Spinner spCatchmentArea, Spinner spSourceInc, Spinner spTehsil, Spinner spZillah) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formContainer = formContainer;
    }
}
