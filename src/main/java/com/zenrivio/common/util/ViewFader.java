/*
 * Starts a fade-in or fade-out alpha animation on a view and sets its visibility at the start.
 */
package com.zenrivio.common.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import com.core.lib.util.NullCheck;

public class ViewFader {

    /**
     * @param direction 0 消失,1 出现
     */
    public static void fade(final View view, int direction, long duration) {
        // A null view returns at once; a direction other than 0 or 1 keeps both alphas at 0 and
        // leaves visibility unchanged.
        if (NullCheck.isNull(view)) return;

        float fromAlpha = 0f;
        float toAlpha = 0f;

        if (1 == direction) {
            fromAlpha = 0f;
            toAlpha = 1f;
            view.setVisibility(View.VISIBLE);
        } else if (0 == direction) {
            fromAlpha = 1f;
            toAlpha = 0f;
            view.setVisibility(View.INVISIBLE);
        }

        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        animation.setDuration(duration);
        // Fill-after keeps the final alpha on screen until onAnimationEnd clears the animation;
        // after that the view draws by its visibility alone, VISIBLE for 1 and INVISIBLE for 0.
        animation.setFillAfter(true);

        animation.setAnimationListener(new AlphaAnimation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        view.setAnimation(animation);
        animation.start();
    }
}
