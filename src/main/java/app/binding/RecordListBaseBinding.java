/*
 * Holds typed references to the views of a record list screen and declares setPresenter for a
 * subclass to implement. A subclass maps the views from the inflated layout and hands them in. The
 * view fields are final, so they are fixed once the constructor returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LoadingView;
import pk.valletia.gov.insafimdad.widget.CustomTextView;

public abstract class RecordListBaseBinding extends ViewDataBinding {

    public final RelativeLayout dataLayout;

    public final ImageView leftImage;

    public final View loaderView;

    public final RecyclerView recyclerView;

    public final CustomTextView noResultText;

    public final LinearLayout rootLayout;

    /**
     * Arguments are positional, so a subclass's cast list must follow this order. The first three
     * go straight to ViewDataBinding.
     */
    public RecordListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftImage, ImageView rightImage, View loader, RecyclerView recyclerView, RelativeLayout rlData, LinearLayout rootLayout, CustomTextView tvNoResult) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.loaderView = loader;
        this.recyclerView = recyclerView;
        this.dataLayout = rlData;
        this.rootLayout = rootLayout;
        this.noResultText = tvNoResult;
    }

    public abstract void setPresenter(LoadingView presenter);
}
