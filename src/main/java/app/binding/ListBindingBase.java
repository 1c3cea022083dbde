/*
 * Declares the views a list screen's data binding exposes: the RecyclerView, its enclosing layout,
 * an empty-state text, a left icon and a data layout. Subclasses supply the views positionally and
 * implement setViewModel for a NotificationsPresenter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.NotificationsPresenter;

import pk.valletia.gov.insafimdad.widget.CustomTextView;

public abstract class ListBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final LinearLayout listLayout;
    public final CustomTextView emptyText;
    public final ImageView leftIcon;
    public final LinearLayout dataLayout;
    /**
     * The right icon is accepted to keep the positional order the subclass uses, but it is not
     * kept as a field.
     */
    public ListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, ImageView rightIcon, LinearLayout dataLayout, RecyclerView recyclerView, LinearLayout listLayout, CustomTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.dataLayout = dataLayout;
        this.recyclerView = recyclerView;
        this.listLayout = listLayout;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(@Nullable NotificationsPresenter viewModel);
}
