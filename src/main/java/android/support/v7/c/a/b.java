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
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;

/**
 * Drawable that morphs three bars into an arrow as its progress goes from 0 to 1.
 */
public class b extends Drawable
{
    /**
     * 45 degrees in radians, set in the static block; this is the head bars' angle at progress 1.
     */
    private static final float b;
    private final Paint a_3;
    private final Path h;
    private final int i_2;
    private float d;
    private float c;
    private float e;
    private float f;
    private boolean g;
    private float l;
    private float k;
    private boolean j_2;
    private int m;

    public b(Context context) {
        this.a_3 = new Paint();
        this.h = new Path();
        this.j_2 = false;
        // Mode 2 flips the arrow only for right-to-left layouts. Mode 0 never flips, 1 always
        // flips, and 3 flips for left-to-right.
        this.m = 2;
        this.a_3.setStyle(Style.STROKE);
        this.a_3.setStrokeJoin(Join.MITER);
        this.a_3.setStrokeCap(Cap.BUTT);
        this.a_3.setAntiAlias(true);
        TypedArray array = context.getTheme().obtainStyledAttributes((AttributeSet)null, android.support.v7.appcompat.R.styleable.DrawerArrowToggle, android.support.v7.appcompat.R.attr.drawerArrowStyle, android.support.v7.appcompat.R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        this.a(array.getColor(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_color, 0));
        this.a(array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_thickness, 0.0F));
        this.a(array.getBoolean(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_spinBars, true));
        this.b(Math.round(array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_gapBetweenBars, 0.0F)));
        this.i_2 = array.getDimensionPixelSize(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_drawableSize, 0);
        // Bar and head lengths are rounded so the path lands on whole pixels.
        this.d = (float)Math.round(array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_barLength, 0.0F));
        this.c = (float)Math.round(array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_arrowHeadLength, 0.0F));
        this.e = array.getDimension(android.support.v7.appcompat.R.styleable.DrawerArrowToggle_arrowShaftLength, 0.0F);
        array.recycle();
    }

    // Linear interpolation between from and to
    private static float a(float from, float to, float fraction) {
        return from + fraction * (to - from);
    }

    public void a(float thickness) {
        if(this.a_3.getStrokeWidth() != thickness) {
            this.a_3.setStrokeWidth(thickness);
            // Half the stroke times cos 45°, e.g. thickness 2 gives about 0.707. It trims the
            // shaft ends and pulls the head bars together.
            this.l = (float)((double)(thickness / 2.0F) * Math.cos((double)b));
            this.invalidateSelf();
        }

    }

    public void a(int color) {
        if(color != this.a_3.getColor()) {
            this.a_3.setColor(color);
            this.invalidateSelf();
        }

    }

    public void a(boolean spin) {
        if(this.g != spin) {
            this.g = spin;
            this.invalidateSelf();
        }

    }

    public void b(float gap) {
        if(gap != this.f) {
            this.f = gap;
            this.invalidateSelf();
        }

    }

    public void b(boolean flip) {
        if(this.j_2 != flip) {
            this.j_2 = flip;
            this.invalidateSelf();
        }

    }

    /**
     * Progress runs from 0 (three bars) to 1 (arrow); like the other setters it skips invalidation
     * when the value is unchanged.
     */
    public void c(float progress) {
        if(this.k != progress) {
            this.k = progress;
            this.invalidateSelf();
        }

    }

    public void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        boolean flip;
        switch(this.m) {
        case 0:
            flip = false;
            break;
        case 1:
            flip = true;
            break;
        case 3:
            flip = DrawableCompat.getLayoutDirection(this) == 0;
            break;
        default:
            flip = DrawableCompat.getLayoutDirection(this) == 1;
        }

        // Length of the head bars at progress 1 is c times √2, e.g. c = 8 gives about 11.31.
        float headDiagonal = (float)Math.sqrt((double)(this.c * this.c * 2.0F));
        float topBarLength = a(this.d, headDiagonal, this.k);
        float shaftLength = a(this.d, this.e, this.k);
        float barInset = (float)Math.round(a(0.0F, this.l, this.k));
        float headAngle = a(0.0F, b, this.k);
        // Sweeps from -180 to 0, or from 0 to 180 when flipped, so the arrow turns half a circle.
        float canvasRotation = a(flip?0.0F:-180.0F, flip?180.0F:0.0F, this.k);
        float headDx = (float)Math.round((double)topBarLength * Math.cos((double)headAngle));
        float headDy = (float)Math.round((double)topBarLength * Math.sin((double)headAngle));
        this.h.rewind();
        // Top and bottom bars start a gap plus one stroke away from the middle bar and end
        // overlapping it by l.
        float barOffset = a(this.f + this.a_3.getStrokeWidth(), -this.l, this.k);
        float startX = -shaftLength / 2.0F;
        this.h.moveTo(startX + barInset, 0.0F);
        this.h.rLineTo(shaftLength - barInset * 2.0F, 0.0F);
        this.h.moveTo(startX, barOffset);
        this.h.rLineTo(headDx, headDy);
        this.h.moveTo(startX, -barOffset);
        this.h.rLineTo(headDx, -headDy);
        this.h.close();
        canvas.save();
        float strokeWidth = this.a_3.getStrokeWidth();
        float availableHeight = (float)bounds.height() - 3.0F * strokeWidth - this.f * 2.0F;
        // e.g. height 24, stroke 2, gap 3: available is 12, (int)(12 / 4) * 2 = 6, plus 3 + 3
        // gives a centre of 12. The truncation keeps the offset even.
        float centerY = (float)((float)((int)(availableHeight / 4.0F) * 2) + ((double)strokeWidth * 1.5D + (double)this.f));
        canvas.translate((float)bounds.centerX(), centerY);
        if(this.g) {
            // The rotation direction reverses when exactly one of flip and j_2 is set.
            canvas.rotate((float)((flip ^ this.j_2?-1:1) * canvasRotation));
        } else if(flip) {
            canvas.rotate(180.0F);
        }

        canvas.drawPath(this.h, this.a_3);
        canvas.restore();
    }

    public void setAlpha(int alpha) {
        if(alpha != this.a_3.getAlpha()) {
            this.a_3.setAlpha(alpha);
            this.invalidateSelf();
        }

    }

    public void setColorFilter(ColorFilter filter) {
        this.a_3.setColorFilter(filter);
        this.invalidateSelf();
    }

    public int getIntrinsicHeight() {
        return this.i_2;
    }

    public int getIntrinsicWidth() {
        return this.i_2;
    }

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    static {
        b = (float)Math.toRadians(45.0D);
    }
}
