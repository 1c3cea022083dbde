/*
 * Draws three stroked lines whose two ends each travel along their own two-part curve, so moving
 * progress from 0 to 1 morphs the figure. MorphLine reads the enclosing drawable's progress, paint
 * and scratch arrays, and PathPair turns progress into a point on its curves. draw renders the
 * three lines in turn with one paint, optionally flipped upside down.
 */
package app.ui.morph;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class PathMorphDrawable extends Drawable {


    /**
     * Not static, because drawLine reads progress, anchored, halfStrokeWidth, paint and the shared
     * startPoint and endPoint arrays of the drawable; startMeasure guides one end of the line and
     * endMeasure the other.
     */
    public class MorphLine {
        public final PathPair startMeasure;
        public final PathPair endMeasure;

        public MorphLine(PathPair startMeasure, PathPair endMeasure) {
            this.startMeasure = startMeasure;
            this.endMeasure = endMeasure;
        }

        public void drawLine(Canvas canvas) {
            // Both ends land in arrays shared by all three lines and overwritten by each in turn,
            // so one line must be drawn before the next is computed.
            PathPair.getPointAt(this.startMeasure, progress, startPoint);
            PathPair.getPointAt(this.endMeasure, progress, endPoint);
            // anchored is a final false field, so as set here each line runs between the raw curve
            // points.
            if (anchored) {
                // pull both line ends in by half the stroke width
                deltaX = endPoint[0] - startPoint[0];
                deltaY = endPoint[1] - startPoint[1];
                distance = (float) Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
                // With distance 10 and halfStrokeWidth 3, startFraction is 0.7 and endFraction
                // 0.3, so the new start lies 3 units past the old start and the new end 3 units
                // short of the old end.
                startFraction = (distance - halfStrokeWidth) / distance;
                endFraction = halfStrokeWidth / distance;
                startPoint[0] = endPoint[0] - (deltaX * startFraction);
                startPoint[1] = endPoint[1] - (deltaY * startFraction);
                endPoint[0] = endPoint[0] - (deltaX * endFraction);
                endPoint[1] = endPoint[1] - (deltaY * endFraction);
            }
            canvas.drawLine(startPoint[0], startPoint[1], endPoint[0], endPoint[1], paint);
        }
    }


    /**
     * Static because it needs nothing from the drawable; it measures each curve and caches its
     * length once, so drawing only looks points up.
     */
    public static class PathPair {
        public final PathMeasure firstMeasure;
        public final float firstLength;
        public final PathMeasure secondMeasure;
        public final float secondLength;

        public PathPair(Path firstPath, Path secondPath) {
            this.firstMeasure = new PathMeasure(firstPath, false);
            this.secondMeasure = new PathMeasure(secondPath, false);
            this.firstLength = this.firstMeasure.getLength();
            this.secondLength = this.secondMeasure.getLength();
        }

        // the first half of the progress walks the first path, the second half the second one
        public static void getPointAt(PathPair pathPair, float progress, float[] measurePoint) {
            float length;
            float fraction;
            PathMeasure measure;
            // At progress 0.3 the point is 60% along the first curve and at 0.75 it is 50% along
            // the second; 0.5 yields the very end of the first curve.
            if (progress <= 0.5f) {
                measure = pathPair.firstMeasure;
                length = pathPair.firstLength;
                fraction = progress * 2.0f;
            } else {
                measure = pathPair.secondMeasure;
                length = pathPair.secondLength;
                fraction = (progress - 0.5f) * 2.0f;
            }
            measure.getPosTan(fraction * length, measurePoint, null);
        }
    }

    // path coordinates are laid out for a density of 3
    public static void scalePath( Path path, float defaultDensity) {
        // Scales about the origin by density / 3: at density 2 the factor is 0.667, so a point at
        // (60, 20) moves to (40, 13.33).
        if (defaultDensity != 3.0f) {
            Matrix defaultScaleMatrix = new Matrix();
            float scalePer = defaultDensity / 3.0f;
            defaultScaleMatrix.setScale(scalePer, scalePer, 0.0f, 0.0f);
            path.transform(defaultScaleMatrix);
        }
    }

    public final boolean anchored = false;
    public float deltaX;
    public float deltaY;
    public float distance;
    public float endFraction;
    public final float[] endPoint;
    public MorphLine firstLine;
    public final float halfStrokeWidth;
    public boolean mirrored;
    public final Paint paint;
    public float progress;
    public MorphLine secondLine;
    public float startFraction;
    public final float[] startPoint;
    public MorphLine thirdLine;

    public final Rect bounds;

    public PathMorphDrawable(Resources resources) {
        this.startPoint = new float[]{0.0f, 0.0f};
        this.endPoint = new float[]{0.0f, 0.0f};
        float defaultDensity = resources.getDisplayMetrics().density;
        // Stroke is 2 dp: at density 3 that is 6 px wide with halfStrokeWidth 3.
        float strokeWidth = 2.0f * defaultDensity;
        this.halfStrokeWidth = strokeWidth / 2.0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        // BUTT caps stop the stroke exactly at each line's endpoints, adding no cap length.
        this.paint.setStrokeCap(Paint.Cap.BUTT);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        // The square is 23.5 dp truncated to whole pixels, 70 at density 3 and 35 at density 1.5,
        // while curve endpoints reach about 65 units at density 3, so the figure fits.
        int pathMorphDimension = (int) (23.5f * defaultDensity);
        this.bounds = new Rect(0, 0, pathMorphDimension, pathMorphDimension);
        Path p1F1 = new Path();
        p1F1.moveTo(5.042f, 20.0f);
        p1F1.rCubicTo(8.125f, -16.317f, 39.753f, -27.851f, 55.49f, -2.765f);
        Path p1F2 = new Path();
        p1F2.moveTo(60.531f, 17.235f);
        p1F2.rCubicTo(11.301f, 18.015f, -3.699f, 46.083f, -23.725f, 43.456f);
        scalePath(p1F1, defaultDensity);
        scalePath(p1F2, defaultDensity);
        // The curves are scaled before measuring so lengths are in device pixels; p1's first curve
        // ends near (60.532, 17.235) where its second starts at (60.531, 17.235), so the handover
        // at progress 0.5 has no visible jump.
        PathPair p1 = new PathPair(p1F1, p1F2);

        Path p2F1 = new Path();
        p2F1.moveTo(64.959f, 20.0f);
        p2F1.rCubicTo(4.457f, 16.75f, 1.512f, 37.982f, -22.557f, 42.699f);
        Path p2F2 = new Path();
        p2F2.moveTo(42.402f, 62.699f);
        p2F2.cubicTo(18.333f, 67.418f, 8.807f, 45.646f, 8.807f, 32.823f);
        scalePath(p2F1, defaultDensity);
        scalePath(p2F2, defaultDensity);
        PathPair p2 = new PathPair(p2F1, p2F2);
        this.firstLine = new MorphLine(p1, p2);

        Path d1F1 = new Path();
        d1F1.moveTo(5.042f, 35.0f);
        d1F1.cubicTo(5.042f, 20.333f, 18.625f, 6.791f, 35.0f, 6.791f);
        Path d1F2 = new Path();
        d1F2.moveTo(35.0f, 6.791f);
        d1F2.rCubicTo(16.083f, 0.0f, 26.853f, 16.702f, 26.853f, 28.209f);
        scalePath(d1F1, defaultDensity);
        scalePath(d1F2, defaultDensity);
        PathPair d1 = new PathPair(d1F1, d1F2);

        Path d2F1 = new Path();
        d2F1.moveTo(64.959f, 35.0f);
        d2F1.rCubicTo(0.0f, 10.926f, -8.709f, 26.416f, -29.958f, 26.416f);
        Path d2F2 = new Path();
        d2F2.moveTo(35.0f, 61.416f);
        d2F2.rCubicTo(-7.5f, 0.0f, -23.946f, -8.211f, -23.946f, -26.416f);
        scalePath(d2F1, defaultDensity);
        scalePath(d2F2, defaultDensity);
        PathPair d2 = new PathPair(d2F1, d2F2);
        this.secondLine = new MorphLine(d1, d2);

        Path i1F1 = new Path();
        i1F1.moveTo(5.042f, 50.0f);
        i1F1.cubicTo(2.5f, 43.312f, 0.013f, 26.546f, 9.475f, 17.346f);
        Path i1F2 = new Path();
        i1F2.moveTo(9.475f, 17.346f);
        i1F2.rCubicTo(9.462f, -9.2f, 24.188f, -10.353f, 27.326f, -8.245f);
        scalePath(i1F1, defaultDensity);
        scalePath(i1F2, defaultDensity);
        PathPair i1 = new PathPair(i1F1, i1F2);

        Path i2F1 = new Path();
        i2F1.moveTo(64.959f, 50.0f);
        i2F1.rCubicTo(-7.021f, 10.08f, -20.584f, 19.699f, -37.361f, 12.74f);
        Path i2F2 = new Path();
        i2F2.moveTo(27.598f, 62.699f);
        i2F2.rCubicTo(-15.723f, -6.521f, -18.8f, -23.543f, -18.8f, -25.642f);
        scalePath(i2F1, defaultDensity);
        scalePath(i2F2, defaultDensity);
        PathPair i2 = new PathPair(i2F1, i2F2);
        this.thirdLine = new MorphLine(i1, i2);
    }

    public void draw( Canvas canvas) {
        if (this.mirrored) {
            canvas.save();
            // Flipping only y about half the intrinsic size turns the figure upside down inside
            // its bounds; save and the matching restore keep the flip off later drawing on the
            // canvas.
            canvas.scale(1.0f, -1.0f, getIntrinsicWidth() / 2, getIntrinsicHeight() / 2);
        }
        // All three lines share one paint, so alpha and color filter set below apply to each of
        // them.
        this.firstLine.drawLine(canvas);
        this.secondLine.drawLine(canvas);
        this.thirdLine.drawLine(canvas);
        if (this.mirrored) {
            canvas.restore();
        }
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
        invalidateSelf();
    }

    public int getIntrinsicWidth() {
        return this.bounds.width();
    }

    public int getIntrinsicHeight() {
        return this.bounds.height();
    }
}
