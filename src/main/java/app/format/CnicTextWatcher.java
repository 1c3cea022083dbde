/*
 * Restricts an EditText to digits and dashes, at most 15 characters, and regroups its text as five
 * digits, dash, seven digits, dash, rest while the user types. The constructor installs the
 * filters. onTextChanged does the regrouping, but the constructor does not register this watcher,
 * so the field must add it separately. Setting the text fires onTextChanged again, and the dash
 * checks make that second pass change nothing.
 */
package app.format;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

public class CnicTextWatcher implements TextWatcher {
    public EditText editText = null;
    public CnicTextWatcher(EditText editText) {
        this.editText = editText;

        // setFilters replaces any filters already on the field. Returning "" drops the whole
        // inserted chunk if any character in it is not a digit or dash, and returning null keeps
        // the chunk.
        this.editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                if (!Character.isDigit(source.charAt(i)) && !(source.charAt(i) == '-'))
                {
                    return "";
                }
            }
            return null;
        }, new InputFilter.LengthFilter(15)});
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            String thisString = editText.getText().toString().trim();

            String onlyDigs = thisString.replaceAll("-", "").trim();

            // Example: typing "1234512345671" (13 digits, no dash) becomes "12345-1234567-1". On
            // the re-fired call the 14th character is a dash and the 6th is a dash, so neither
            // branch runs again.
            if (onlyDigs.length() >= 13 &&
                    (thisString.length() <= onlyDigs.length() || thisString.charAt(13) != '-')) {

                // below lines add "-" in between text

                editText.setText(onlyDigs.substring(0, 5) + '-'+
                        onlyDigs.substring(5, 12) + '-' + onlyDigs.substring(12));
                editText.setSelection(editText.getText().toString().length());
            } else if (onlyDigs.length() >= 6
                    && !(thisString.charAt(5) == '-')) {
                // Example: "123456" becomes "12345-6", and the caret then moves to the end.
                editText.setText(onlyDigs.substring(0, 5) + '-' + onlyDigs.substring(5));
                editText.setSelection(editText.getText().toString().length());
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
