/*
 * Draws a row of filled dots: each is painted in the normal color, then one selected dot in the
 * select color, offset by the scroll progress toward the next dot. onMeasure takes the spec sizes
 * as-is and computes the row's start x from gravity. Banner sets the dot count, current index and
 * progress, and only setProgress triggers a redraw, so the index is set before it.
 */
package com.altefen.brioalbanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.altefen.brioalbanner.Resources2;

public class BottonLayout extends View {
    private int dotCount;
    private Paint paint;
    private int normalColor;
    private int selectColor;
    private int dotRadius;
    private int dotSpacing;
    private int currentIndex;
    private float progress;
    private int startX;
    private int viewWidth;
    private int viewHeight;
    private int gravity;

    public BottonLayout(Context context) {
        this(context, null);
    }

    public BottonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Five dots until setDotSum replaces the count.
        dotCount = 5;
        currentIndex = 0;
        progress = 0;
        normalColor = getResources().getColor(Resources2.Color.normal);
        selectColor = getResources().getColor(Resources2.Color.colorSelect);
        dotRadius = 8;
        dotSpacing = 10;
        gravity = 0;
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画默认点
        paint.setColor(normalColor);
        for (int index = 0; index < dotCount; index++) {
            // Each dot's pitch is dotRadius + 2*dotSpacing = 28; dot i is centered at startX +
            // 28*i + 10 + 4, where dotRadius/2 is integer division.
            canvas.drawCircle(startX + (dotRadius + (dotSpacing * 2)) * index + dotSpacing + dotRadius / 2, viewHeight / 2, dotRadius, paint);
        }
        //画选中点
        paint.setColor(selectColor);
        // Example: index 1 with progress 0.5 gives startX + 56, halfway between dot 1 at startX +
        // 42 and dot 2 at startX + 70.
        canvas.drawCircle(startX + (currentIndex * (dotRadius + (dotSpacing * 2))) + dotSpacing + dotRadius / 2 + (dotRadius + (dotSpacing * 2)) * progress, viewHeight / 2, dotRadius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are used whatever the measure mode, so the view fills what its parent
        // offers.
        int measureWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = measureWidth;
        viewHeight = measureHeight;
        setMeasuredDimension(measureWidth, measureHeight);
        switch (gravity) {
            case 0:
                // Centers a row dotCount*28 wide; width 1080 with 5 dots gives startX (1080-140)/2
                // = 470.
                startX = (viewWidth - (dotRadius * dotCount + (dotSpacing * 2) * dotCount)) / 2;
                break;
            case 1:
                startX = dotSpacing;//左对齐
                break;
            case 2:
                // Right-aligns the row flush with the view's right edge.
                startX = viewWidth - (dotRadius * dotCount + (dotSpacing * 2) * dotCount);
                break;

        }

    }

    public void setCurrentIndex(int currentIndex) {
        // Stores the index without invalidating; the redraw comes from the following setProgress
        // call.
        this.currentIndex = currentIndex;
    }

    public void setDotSum(int dotCount) {
        // Changes only the count; startX keeps the value from the last onMeasure.
        this.dotCount = dotCount;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }


}
