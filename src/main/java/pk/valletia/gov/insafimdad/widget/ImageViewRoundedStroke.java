/*
 * Draws its image as a circle filled by a BitmapShader, over a larger shadowed ring that is white
 * by default. onMeasure must run before onDraw: it stores innerWidth, the measured width minus the
 * border on both sides, and onDraw takes the circle radius from it. On each draw the bitmap is
 * taken from the drawable, scaled to the canvas and wrapped in a new shader.
 */
package pk.valletia.gov.insafimdad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.base.InsafImdadApplication;

public class ImageViewRoundedStroke extends ImageView
{
    public Bitmap bitmap;

    public Paint imagePaint;
    public BitmapShader shader;
    public Paint borderPaint;

    public int innerHeight;
    public int innerWidth;
    /**
     * Border thickness in pixels; it is both the offset of the circle centre from the top-left
     * corner and the gap between the ring radius and the image radius.
     */
    public int borderWidth = 2;

    @SuppressLint ("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas)
    {
        // A drawable other than a BitmapDrawable is drawn into a bitmap of the canvas size. A null
        // drawable leaves the previously drawn bitmap in use.
        Drawable drawable = getDrawable();

        if (drawable instanceof BitmapDrawable)
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        else if (drawable != null)
        {
            bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(new Canvas(bitmap));
        }

        if (bitmap == null)
            return;

        // Scaled to the full canvas without filtering, so the shader's pixels match the view's
        // coordinates.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, canvas.getWidth(), canvas.getHeight(), false);


        // CLAMP repeats the edge pixels wherever the circle reaches past the bitmap.
        shader = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setShader(shader);

        // With a measured width of 100 and a borderWidth of 2, innerWidth is 96 and the radius is
        // 48, so both circles are centred at (50, 50); the ring's radius is 46 and the image's is
        // 44, which leaves a 2-pixel ring.
        int circleRadius = innerWidth / 2;

        //Stroke
        canvas.drawCircle(circleRadius + borderWidth, circleRadius + borderWidth, circleRadius + borderWidth - 4.0f, borderPaint);
        //Image
        canvas.drawCircle(circleRadius + borderWidth, circleRadius + borderWidth, circleRadius - 4.0f, imagePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        int measureWidth;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
        {
            measureWidth = originalWidth;
        } else
        {
            // When the width is not exact, the drawable's width with the border on both sides is
            // used, within the spec's bound.
            measureWidth = resolveSize(getDrawable() == null ? 0 : getDrawable().getIntrinsicWidth() + borderWidth * 2, widthMeasureSpec);
        }

        innerHeight = measuredHeight - borderWidth * 2;
        innerWidth = measureWidth - borderWidth * 2;

        setMeasuredDimension(measureWidth, measuredHeight);

    }

    public ImageViewRoundedStroke(Context context)
    {
        super(context);
        initView();
    }

    public ImageViewRoundedStroke(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public ImageViewRoundedStroke(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final int measureHeight(int measureSpec)
    {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY)
            result = specSize;
        else
            result = resolveSize(getDrawable() == null ? 0 : getDrawable().getIntrinsicHeight() + borderWidth * 2, measureSpec);

        // Two pixels are added to whatever height was resolved, so an exact spec of 100 measures
        // 102.
        return (result + 2);
    }

    public final void initView()
    {
        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);

        borderPaint = new Paint();
        setBorderColor(Color.WHITE);

        // The background colour is read through the application's resources rather than through
        // this view's context.
        setBackground(new ColorDrawable(InsafImdadApplication.getAppResources().getColor(R.color.transparent_white)));

        borderPaint.setAntiAlias(true);
        // A software layer is needed because hardware rendering did not draw shadow layers on
        // shapes other than text before API 28.
        setLayerType(LAYER_TYPE_SOFTWARE, borderPaint);

        borderPaint.setShadowLayer(2.0f, 0.0f, 1.0f, Color.BLACK);

    }

    public void setBorderColor(int color)
    {
        if (borderPaint != null)
            borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int borderWidth)
    {
        // This only invalidates; innerWidth is refreshed at the next measure, so the radius keeps
        // the old border until the view is laid out again.
        this.borderWidth = borderWidth;
        this.invalidate();
    }

}
