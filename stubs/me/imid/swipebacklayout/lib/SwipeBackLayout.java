/* Stand-in for the swipe-back library me.imid.swipebacklayout (SwipeBackLayout), which no registry
 * serves here; written from its callers in com.core.lib.base. */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an activity's content; a drag that starts at a tracked edge moves the content sideways and
 * a release past a third of the width finishes the activity. Only the left edge (flag 1) is
 * handled.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Told when a swipe has finished the activity.
     */
    public interface b {
        void a(Activity activity);
    }

    public static final int EDGE_LEFT = 1;

    private final int touchSlop;
    private Activity activity;
    private View content;
    private int edgeFlags;
    private int edgeSize;
    private b swipeListener;
    /**
     * True from a down inside a tracked edge until the gesture ends.
     */
    private boolean tracking;
    private float downX;

    public SwipeBackLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 20dp unless setEdgeSize says otherwise.
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void setSwipeProcess(b listener) {
        swipeListener = listener;
    }

    /**
     * Moves the decor view's first child (the activity's content) into this layout and puts this
     * layout in its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the left edge is tracked here; the library also tracks the right and bottom
                // edges.
                tracking = (edgeFlags & EDGE_LEFT) != 0 && ev.getX() < edgeSize;
                downX = ev.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture from the children once it has moved right past the slop.
                return tracking && ev.getX() - downX > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A down reaches here only when no child took it; tracking was set in onInterceptTouchEvent.
        if (!tracking || content == null) {
            return false;
        }
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
                tracking = false;
                release(dx);
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                content.setTranslationX(0);
                break;
            default:
                break;
        }
        return true;
    }

    private void release(float dx) {
        // Jumps and finishes at once past a third of the width; the library animates the slide and
        // also accepts a fling.
        if (dx > getWidth() / 3f) {
            content.setTranslationX(getWidth());
            if (swipeListener != null) {
                swipeListener.a(activity);
            }
            activity.finish();
            activity.overridePendingTransition(0, 0);
        } else {
            content.setTranslationX(0);
        }
    }
}
