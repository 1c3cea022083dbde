/*
 * A TextView that sets its typeface from FontCache by an integer style, taken from the customFont
 * attribute or defaulting to 1; when FontCache returns null, the default font stays.
 */
package pk.valletia.gov.insafimdad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import pk.valletia.gov.insafimdad.R;
import app.ui.font.FontCache;

public class CustomTextView extends TextView
{
    public int fontStyle = 1;

    public CustomTextView(Context context)
    {
        super(context);
        applyFont(fontStyle, context);
    }

    public CustomTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        applyFont(typedArray.getInt(R.styleable.CustomTextView_customFont, fontStyle), context);
        // Recycling hands the TypedArray back to the pool, so it must not be used after this line.
        typedArray.recycle();
    }

    public void applyFont(int fontStyle, Context context)
    {
        // In the layout editor preview the font lookup is skipped.
        if (!isInEditMode())
        {
            Typeface customFont = FontCache.getTypeface(fontStyle, context);
            if (customFont != null)
                setTypeface(customFont);
        }
    }
}
