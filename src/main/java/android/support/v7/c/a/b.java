/*
 * Draws a three-bar icon that morphs into an arrow as the progress set through c(float) goes from
 * 0 to 1. The constructor reads color, thickness, spin, gap and size values from the theme's
 * drawer-arrow style. Each setter stores its value and invalidates only when the value changes.
 * draw() interpolates every length and angle with lerp(), rebuilds the shared Path around the
 * origin, then translates and rotates the canvas to place it.
 */
package android.support.v7.c.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;

/**
 * Drawable that morphs three bars into an arrow as its progress goes from 0 to 1.
 */
public class b extends Drawable
{
    /**
     * 45 degrees in radians, set in the static block; the head bars reach this angle at progress
     * 1, and it also scales mMaxCutForBarSize.
     */
    private static final float ARROW_HEAD_ANGLE;
    private final Paint mPaint;
    /**
     * Reused by every draw() call and rewound first, so only the current frame's segments are
     * stroked.
     */
    private final Path mPath;
    private final int mSize;
    private float mBarLength;
    /**
     * Leg length of the arrow head; the drawn head bar is √2 times this at full progress.
     */
    private float mArrowHeadLength;
    private float mArrowShaftLength;
    private float mBarGap;
    private boolean mSpin;
    /**
     * Half the stroke width times cos 45°, recomputed in a(float); thickness 2 gives about 0.707.
     * It is the middle bar's end inset and the head bars' overlap at progress 1.
     */
    private float mMaxCutForBarSize;
    /**
     * Used directly as the lerp fraction; c(float) does not clamp it, so values outside 0..1
     * extrapolate.
     */
    private float mProgress;
    private boolean mVerticalMirror;
    private int mDirection;

    public b(Context context) {
        this.mPaint = new Paint();
        this.mPath = new Path();
        this.mVerticalMirror = false;
        // START flips the arrow only for right-to-left layouts. LEFT never flips, RIGHT always
        // flips, and END flips for left-to-right.
        this.mDirection = DrawerArrowDrawable.ARROW_DIRECTION_START;
        this.mPaint.setStyle(Style.STROKE);
        this.mPaint.setStrokeJoin(Join.MITER);
        this.mPaint.setStrokeCap(Cap.BUTT);
        this.mPaint.setAntiAlias(true);
        // Falls back to the drawerArrowStyle theme attribute and then the base DrawerArrowToggle
        // style when no attributes are given.
        TypedArray array = context.getTheme().obtainStyledAttributes(null, android.support.v7.appcompat.R.styleable.DrawerArrowToggle, android.support.v7.appcompat.R.attr.drawerArrowStyle, android.support.v7.appcompat.R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        this.a(array.getColor(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_color, 0));
        // Goes through a(float) rather than the paint so mMaxCutForBarSize is derived together
        // with the stroke width.
        this.a(array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_thickness, 0.0F));
        this.a(array.getBoolean(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_spinBars, true));
        // Math.round returns an int, which widens to the float overload b(float), so the gap is
        // snapped to whole pixels.
        this.b(Math.round(array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0F)));
        this.mSize = array.getDimensionPixelSize(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_drawableSize, 0);
        this.mBarLength = Math.round(array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_barLength, 0.0F));
        this.mArrowHeadLength = Math.round(array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0F));
        this.mArrowShaftLength = array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0F);
        // Recycled only after every attribute has been read.
        array.recycle();
    }

    // Linear interpolation between from and to
    private static float lerp(float from, float to, float fraction) {
        return from + fraction * (to - from);
    }

    public void a(float thickness) {
        if(this.mPaint.getStrokeWidth() != thickness) {
            this.mPaint.setStrokeWidth(thickness);
            this.mMaxCutForBarSize = (float)(thickness / 2.0F * Math.cos(ARROW_HEAD_ANGLE));
            this.invalidateSelf();
        }

    }

    public void a(int color) {
        if(color != this.mPaint.getColor()) {
            this.mPaint.setColor(color);
            this.invalidateSelf();
        }

    }

    public void a(boolean spin) {
        if(this.mSpin != spin) {
            this.mSpin = spin;
            this.invalidateSelf();
        }

    }

    public void b(float gap) {
        if(gap != this.mBarGap) {
            this.mBarGap = gap;
            this.invalidateSelf();
        }

    }

    public void b(boolean flip) {
        if(this.mVerticalMirror != flip) {
            this.mVerticalMirror = flip;
            this.invalidateSelf();
        }

    }

    /**
     * Sets the morph fraction; redraws only when the value differs from the stored one.
     */
    public void c(float progress) {
        if(this.mProgress != progress) {
            this.mProgress = progress;
            this.invalidateSelf();
        }

    }

    public void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        boolean flip;
        switch(this.mDirection) {
        case DrawerArrowDrawable.ARROW_DIRECTION_LEFT:
            flip = false;
            break;
        case DrawerArrowDrawable.ARROW_DIRECTION_RIGHT:
            flip = true;
            break;
        case DrawerArrowDrawable.ARROW_DIRECTION_END:
            flip = DrawableCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR;
            break;
        default:
            flip = DrawableCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
        }

        // Length of the head bars at progress 1 is mArrowHeadLength times √2, e.g. 8 gives about
        // 11.31.
        float headDiagonal = (float)Math.sqrt(this.mArrowHeadLength * this.mArrowHeadLength * 2.0F);
        // At progress 0 the top bars and the shaft all have mBarLength and the head angle is 0, so
        // three parallel bars result.
        float topBarLength = lerp(this.mBarLength, headDiagonal, this.mProgress);
        float shaftLength = lerp(this.mBarLength, this.mArrowShaftLength, this.mProgress);
        float barInset = Math.round(lerp(0.0F, this.mMaxCutForBarSize, this.mProgress));
        float headAngle = lerp(0.0F, ARROW_HEAD_ANGLE, this.mProgress);
        // Unflipped, the canvas turns from -180 to 0 degrees; flipped, from 0 to 180. At progress
        // 0.5 that is -90 or 90.
        float canvasRotation = lerp(flip?0.0F:-180.0F, flip?180.0F:0.0F, this.mProgress);
        // With mArrowHeadLength 8 at progress 1, the bar of about 11.31 at 45° gives headDx and
        // headDy both rounded to 8.
        float headDx = Math.round(topBarLength * Math.cos(headAngle));
        float headDy = Math.round(topBarLength * Math.sin(headAngle));
        this.mPath.rewind();
        // Top and bottom bars start a gap plus one stroke away from the middle bar and end
        // overlapping it by mMaxCutForBarSize.
        float barOffset = lerp(this.mBarGap + this.mPaint.getStrokeWidth(), -this.mMaxCutForBarSize, this.mProgress);
        // Centers the shaft on the origin so canvas rotation pivots around its middle.
        float startX = -shaftLength / 2.0F;
        this.mPath.moveTo(startX + barInset, 0.0F);
        // The middle bar loses barInset at each end.
        this.mPath.rLineTo(shaftLength - barInset * 2.0F, 0.0F);
        // Both head bars start at the shaft's left end and mirror each other about the x axis
        // through the signs of barOffset and headDy.
        this.mPath.moveTo(startX, barOffset);
        this.mPath.rLineTo(headDx, headDy);
        this.mPath.moveTo(startX, -barOffset);
        this.mPath.rLineTo(headDx, -headDy);
        this.mPath.close();
        // save() and restore() keep the translate and rotate from leaking into later drawing on
        // the same canvas.
        canvas.save();
        float strokeWidth = this.mPaint.getStrokeWidth();
        // Example: height 48, stroke 2, gap 3 gives 36 available; (int)(36/4)*2 = 18, plus 2*1.5+3
        // = 6, so centerY is 24.
        float availableHeight = bounds.height() - 3.0F * strokeWidth - this.mBarGap * 2.0F;
        float centerY = (float)((float)((int)(availableHeight / 4.0F) * 2) + (strokeWidth * 1.5D + this.mBarGap));
        canvas.translate((float)bounds.centerX(), centerY);
        if(this.mSpin) {
            // The rotation direction reverses when exactly one of flip and mVerticalMirror is set.
            canvas.rotate((flip ^ this.mVerticalMirror?-1:1) * canvasRotation);
        } else if(flip) {
            // Without spin, a flipped arrow is turned a fixed half turn instead of animating.
            canvas.rotate(180.0F);
        }

        canvas.drawPath(this.mPath, this.mPaint);
        canvas.restore();
    }

    public void setAlpha(int alpha) {
        if(alpha != this.mPaint.getAlpha()) {
            this.mPaint.setAlpha(alpha);
            this.invalidateSelf();
        }

    }

    /**
     * Invalidates on every call, even when the same filter is passed again.
     */
    public void setColorFilter(ColorFilter filter) {
        this.mPaint.setColorFilter(filter);
        this.invalidateSelf();
    }

    public int getIntrinsicHeight() {
        return this.mSize;
    }

    public int getIntrinsicWidth() {
        return this.mSize;
    }

    /**
     * Reported as translucent because antialiased strokes only partly cover some pixels.
     */
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    static {
        ARROW_HEAD_ANGLE = (float)Math.toRadians(45.0D);
    }
}
