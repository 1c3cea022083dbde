/*
 * Fills a question row with a right-to-left title and an HTML body that explain how to register by
 * SMS. The body is parsed into styled text before it is set. The context argument and attachView
 * are unused.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import app.binding.QuestionRowBinding;

public class SmsInstructionsPresenter implements Handler {
    public QuestionRowBinding binding;

    public interface View{}

    public SmsInstructionsPresenter(Context context, QuestionRowBinding binding) {
        this.binding = binding;
    }

    public void showInstructions() {
        binding.titleText.setText("\u202B" + "SMS" + "کے ذریعہ اندراج کا عمل کیا ہے؟");
        String instructions = "آپ  <b>8070</b> پر  <b>SMS</b> بھیجیں  <b>" + "CNIC IMDAD" + "</b> موبائل نمبر نام " +
                "<br/>" + "۔جیسے:" + "<br/>" +
                "<font color='#23cf34'>Imdad 6110123456789 03001234567 Muhammad Ali</font>";

        Spanned result;
        // The one-argument fromHtml is deprecated from Android N onward. Both branches yield the
        // same legacy parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FROM_HTML_MODE_LEGACY is the behaviour that was used for versions below android N
            // we are using this flag to give a consistent behaviour
            result = Html.fromHtml(instructions, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(instructions);
        }
        binding.bodyText.setText(result);

    }

    public void attachView(View baseView) {

    }
}
