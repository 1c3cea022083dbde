/*
 * Base type for the loader screen's data binding. Subclasses pass all views positionally and
 * implement setViewModel for a PlaceholderHandler.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

import app.ui.PlaceholderHandler;

import pk.valletia.gov.insafimdad.widget.CustomTextView;

/**
 * Binding for the loader screen. Only the bottom loading, powered-by and root layouts are kept as
 * fields.
 */
public abstract class LoaderBindingBase extends ViewDataBinding {
    public final LinearLayout bottomLoadingLayout;
    public final LinearLayout poweredByLayout;
    public final RelativeLayout rootLayout;
    /**
     * The logo image, spinner and loader text are taken only so the argument order matches the
     * subclass's casts; they are not stored.
     */
    public LoaderBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoImage, LinearLayout bottomLoadingLayout, LinearLayout poweredByLayout, SpinKitView spinKit, CustomTextView loaderText, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLoadingLayout = bottomLoadingLayout;
        this.poweredByLayout = poweredByLayout;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable PlaceholderHandler viewModel);
}
