/*
 * Base type for the tutorial screen's data binding, exposing the close and skip buttons and the
 * root layout. Subclasses implement setViewModel for a PlaceholderPresenter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.PlaceholderPresenter;

import pk.valletia.gov.insafimdad.widget.CustomTextView;

public abstract class TutorialBindingBase extends ViewDataBinding {
    public final CustomTextView closeButton;
    public final ImageView skipButton;
    public final RelativeLayout rootLayout;
    /**
     * bottomLayout is passed only to keep the argument order and is not stored.
     */
    public TutorialBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CustomTextView closeButton, ImageView skipButton, LinearLayout bottomLayout, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.skipButton = skipButton;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(@Nullable PlaceholderPresenter viewModel);
}
