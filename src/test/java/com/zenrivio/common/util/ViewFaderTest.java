/*
 * Checks ViewFader.fade. A positive direction makes the view visible and runs an alpha animation
 * from 0 to 1 over the given duration, a direction of 0 hides the view and its animation starts
 * from alpha 1, and a null view is accepted.
 */
package com.zenrivio.common.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewFaderTest {

    /**
     * The first getTransformation call fixes the animation's start time. Sampling at 1000 and then
     * at 1100 therefore reads the start and the end of a 100 ms fade.
     */
    private static float alphaAt(Animation animation, long time) {
        Transformation transformation = new Transformation();
        animation.getTransformation(time, transformation);
        return transformation.getAlpha();
    }

    @Test
    public void fadeFollowsDirection() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setVisibility(View.INVISIBLE);
        ViewFader.fade(view, 1, 100);
        assertEquals(View.VISIBLE, view.getVisibility());
        Animation animation = view.getAnimation();
        assertEquals(0f, alphaAt(animation, 1000), 0f);
        assertEquals(1f, alphaAt(animation, 1100), 0f);

        // A direction of 5 also leaves the view visible, so it is not limited to 1.
        ViewFader.fade(view, 5, 100);
        assertEquals(View.VISIBLE, view.getVisibility());
        ViewFader.fade(view, 0, 100);
        assertEquals(View.INVISIBLE, view.getVisibility());
        assertEquals(1f, alphaAt(view.getAnimation(), 1000), 0f);
        // Must return without throwing when there is no view.
        ViewFader.fade(null, 1, 100);
    }
}
