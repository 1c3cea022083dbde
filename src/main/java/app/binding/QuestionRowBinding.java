/*
 * Base type for a question row's data binding. It keeps the left icon, the content layout and the
 * title and body texts, while the right icon and five answer texts are only passed through the
 * constructor. Subclasses implement setViewModel for an SmsInstructionsPresenter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.SmsInstructionsPresenter;

import pk.valletia.gov.insafimdad.widget.CustomTextView;

public abstract class QuestionRowBinding extends ViewDataBinding {
    public final ImageView leftIcon;
    public final LinearLayout contentLayout;
    public final CustomTextView titleText;
    public final CustomTextView bodyText;
    /**
     * Takes ten view arguments in a fixed order, and the subclass's casts must match it position
     * by position.
     */
    public QuestionRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftIcon, ImageView rightIcon, LinearLayout contentLayout, CustomTextView titleText, CustomTextView answer1Text, CustomTextView answer2Text, CustomTextView answer3Text, CustomTextView answer4Text, CustomTextView answer5Text, CustomTextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    public abstract void setViewModel(@Nullable SmsInstructionsPresenter viewModel);
}
