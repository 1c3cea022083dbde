package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.ui.SubmitFormPresenter;
import pk.valletia.gov.insafimdad.widget.CustomEditText;

/**
 * Holds the form's input views. The presenter field is read by the subclass when it rebinds click
 * listeners.
 */
public abstract class SearchFormBaseBinding extends ViewDataBinding {

    public final CheckBox checkBoxAgreed;

    public final CustomEditText edCnic;

    public final CustomEditText edName;

    public final CustomEditText edPhone;

    public final CustomEditText edSearchCnic;

    public final NestedScrollView scroll;

    /**
     * Set through setPresenter, so the presenter dirty bit is raised along with it.
     */
    public SubmitFormPresenter mPresenter;

    /**
     * Only the check box, the four edit texts and the scroll view are kept. The image and inner
     * layout arguments only fix the argument order.
     */
    public SearchFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBoxAgreed, CustomEditText edCnic, CustomEditText edName, CustomEditText edPhone, CustomEditText edSearchCnic, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView iv5, ImageView iv6, LinearLayout llForm, LinearLayout llSearchCnic, NestedScrollView scroll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxAgreed = checkBoxAgreed;
        this.edCnic = edCnic;
        this.edName = edName;
        this.edPhone = edPhone;
        this.edSearchCnic = edSearchCnic;
        this.scroll = scroll;
    }

    public abstract void setPresenter(SubmitFormPresenter presenter);
}
