/*
 * Declares the base of a CNIC search binding. It keeps the search field and scroll view passed in
 * by a subclass, along with the presenter field that the subclass's setPresenter fills.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.ui.ResponseDialogHandler;
import pk.valletia.gov.insafimdad.widget.CustomEditText;

public abstract class SearchCnicBaseBinding extends ViewDataBinding {

    public final CustomEditText searchCnicEdit;

    public final NestedScrollView scroll;

    public ResponseDialogHandler mPresenter;

    /**
     * Positional: the subclass passes slots 3, 2 and 0 of its mapped array in this order.
     */
    public SearchCnicBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomEditText edSearchCnic, LinearLayout llSearchCnic, NestedScrollView scroll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchCnicEdit = edSearchCnic;
        this.scroll = scroll;
    }

    public abstract void setPresenter(ResponseDialogHandler presenter);
}
