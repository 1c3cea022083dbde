/*
 * Measures and draws ImageViewRoundedStroke under Robolectric. With an AT_MOST spec of 100, a
 * 40×40 bitmap gives a 44×46 view. After a ColorDrawable is set, drawing on a 44×46 canvas leaves
 * the view's bitmap 44 pixels wide.
 */
package pk.valletia.gov.insafimdad.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pk.valletia.gov.insafimdad.AppTest;

public class ImageViewRoundedStrokeTest extends AppTest {

    @Test
    public void wrapContentTakesTheImageSizeAndAnyDrawableIsDrawn() {
        ImageViewRoundedStroke view = new ImageViewRoundedStroke(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        int wrap = MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST);
        // onMeasure is called twice, so the expected 44×46 must still hold when measuring is
        // repeated.
        view.onMeasure(wrap, wrap);
        view.onMeasure(wrap, wrap);
        assertEquals(44, view.getMeasuredWidth());
        assertEquals(46, view.getMeasuredHeight());

        // A ColorDrawable has no intrinsic size (it reports -1), unlike the bitmap above, so this
        // checks that drawing does not rely on one.
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.draw(new Canvas(Bitmap.createBitmap(44, 46, Bitmap.Config.ARGB_8888)));
        assertEquals(44, view.bitmap.getWidth());
    }
}
