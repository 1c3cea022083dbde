/*
 * Holds the views of a form with a CNIC search field, name, CNIC and phone fields and an agreement
 * check box, all handed in by a subclass. It declares setPresenter for that subclass to implement.
 * The presenter field is read by the subclass when it builds click listeners.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.ui.SubmitFormPresenter;
import pk.valletia.gov.insafimdad.widget.CustomEditText;

public abstract class SearchFormBaseBinding extends ViewDataBinding {

    public final CheckBox agreeCheckBox;

    public final CustomEditText cnicEdit;

    public final CustomEditText nameEdit;

    public final CustomEditText phoneEdit;

    public final CustomEditText searchCnicEdit;

    public final NestedScrollView scrollView;

    public SubmitFormPresenter mPresenter;

    /**
     * Positional: the subclass fills these from its mapped array in this order. For example,
     * checkBoxAgreed comes from slot 15 and scroll from slot 0.
     */
    public SearchFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBoxAgreed, CustomEditText edCnic, CustomEditText edName, CustomEditText edPhone, CustomEditText edSearchCnic, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, ImageView iv6, LinearLayout llForm, LinearLayout llSearchCnic, NestedScrollView scroll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeCheckBox = checkBoxAgreed;
        this.cnicEdit = edCnic;
        this.nameEdit = edName;
        this.phoneEdit = edPhone;
        this.searchCnicEdit = edSearchCnic;
        this.scrollView = scroll;
    }

    public abstract void setPresenter(SubmitFormPresenter presenter);
}
