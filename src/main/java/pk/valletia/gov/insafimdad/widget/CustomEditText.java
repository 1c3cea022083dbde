/*
 * An EditText that sets its typeface from FontCache by an integer style, read from the customFont
 * attribute of the CustomTextView styleable or defaulting to 1; a null typeface keeps the default
 * font.
 */
package pk.valletia.gov.insafimdad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import pk.valletia.gov.insafimdad.R;
import app.ui.font.FontCache;

public class CustomEditText extends EditText
{
    public int fontStyle = 1;

    public CustomEditText(Context context)
    {
        super(context);
        applyFont(fontStyle, context);
    }

    public CustomEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        applyFont(typedArray.getInt(R.styleable.CustomTextView_customFont, fontStyle), context);
        // Recycling returns the TypedArray to the pool, so it must not be read afterwards.
        typedArray.recycle();
    }

    public void applyFont(int fontStyle, Context context)
    {
        // Skipped in the layout editor preview, where FontCache is not consulted.
        if (!isInEditMode())
        {
            Typeface customFont = FontCache.getTypeface(fontStyle, context);
            if (customFont != null)
                setTypeface(customFont);
        }
    }
}
