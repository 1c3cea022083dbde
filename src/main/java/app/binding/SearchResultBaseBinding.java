/*
 * Holds the views of a search result screen, handed in by a subclass: a table, its container, a
 * no-result text and an image. It declares setPresenter, taking an EditFormDialog, for that
 * subclass to implement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.databinding.ViewDataBinding;

import app.ui.EditFormDialog;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

public abstract class SearchResultBaseBinding extends ViewDataBinding {

    public final TableLayout table;

    public final LinearLayout tableContainer;

    public final CustomTextView tvNoResult;

    public final ImageView leftImage;

    public final LinearLayout rootLayout;

    /**
     * Positional: the subclass passes slot 0 as rootLayout and slot 7 as table, so its casts must
     * follow this order.
     */
    public SearchResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftImage, ImageView rightImage, LinearLayout rootLayout, LinearLayout tableContainer, TableLayout table, CustomTextView tvCnic, CustomTextView name, CustomTextView tvNoResult, CustomTextView tvPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.rootLayout = rootLayout;
        this.tableContainer = tableContainer;
        this.table = table;
        this.tvNoResult = tvNoResult;
    }

    public abstract void setPresenter(EditFormDialog presenter);
}
