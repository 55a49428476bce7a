/*
 * Spaces and draws dividers between RecyclerView items: getItemOffsets reserves dividerSize pixels
 * after each child, and onDraw fills that strip for every attached child. The fill uses the
 * theme's listDivider drawable and, when the four-argument constructor supplied a color, also a
 * solid paint, so both can draw over each other.
 */
package com.zenrivio.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Resolved against the context's theme at construction; getDrawable(0) reads the first and
     * only entry.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    // 列表方向
    private int orientation;
    // 分隔线
    private Drawable divider;
    // 分隔线大小
    private int dividerSize = 2;
    // 分隔线画笔
    private Paint paint;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context, int orientation) {
        // Any orientation other than VERTICAL or HORIZONTAL is rejected here, so later checks can
        // treat anything that is not one of them as the other.
        if (orientation != LinearLayoutManager.VERTICAL
                && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);

        // This may be null if the theme defines no listDivider, and the draw methods skip it then.
        // The TypedArray is recycled right after, so it must not be read again.
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    /**
     * Custom divider size and color will be used
     */
    public DividerItemDecoration(Context context, final int orientation, int size, int color) {
        // Runs the validating constructor first, so the theme drawable stays set and the colored
        // paint is drawn over it at the custom size.
        this(context, orientation);
        dividerSize = size;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }


    /**
     * 绘制水平分割线
     */
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts just past the child's bottom margin and spans the parent's width
            // inside its padding: bottom 100, bottomMargin 8 and size 2 give top 108 and bottom
            // 110.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            // The drawable is sized to dividerSize, not to its own intrinsic size.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            // 绘制分隔线
            if (paint != null)
                canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * 绘制垂直分割线
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The same strip turned sideways: it starts after the right margin, is dividerSize
            // wide and spans the padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
            // 绘制分隔线
            if (paint != null)
                canvas.drawRect(left, top, right, bottom, paint);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A horizontal list reserves the space right of each item, a vertical one below it.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // A VERTICAL list scrolls down, so it uses the strips below each child; a HORIZONTAL one
        // uses the strips beside each child.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontalDividers(c, parent);
        } else {
            drawVerticalDividers(c, parent);
        }

    }
}
