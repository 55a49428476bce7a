package com.altefen.brioalbanner.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.altefen.brioalbanner.entity.BannerEntity;
import com.zenrivio.AppTestBase;
import com.zenrivio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BannerTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dotsFollowGravity() throws Exception {
        BottonLayout dots = new BottonLayout(app);
        int width = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY);
        int[] expected = {(500 - 140) / 2, 10, 500 - 140};
        for (int g = 0; g < 3; g++) {
            setField(BottonLayout.class, dots, "gravity", g);
            dots.onMeasure(width, height);
            assertEquals(expected[g], (int) getField(BottonLayout.class, dots, "startX"));
        }
    }

    @Test
    public void loopWaitsWithoutEntriesThenAdvancesAndWraps() throws Exception {
        Banner banner = new Banner(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.banner_pause_duration, "1000")
                .addAttribute(R.attr.banner_change_duration, "300").build());
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The first run, at the 1000 ms pause, finds no entries and checks again 1000 * 4 + 300 later.
        looper.idleFor(Duration.ofMillis(1000));
        ViewPager pager = getField(Banner.class, banner, "viewPager");
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        setField(Banner.class, banner, "entities", Collections.nCopies(3, new BannerEntity(0, "")));
        looper.idleFor(Duration.ofMillis(4299));
        assertEquals(0, pager.getCurrentItem());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(1, pager.getCurrentItem());
        // With entries the next run comes 2 * 1000 + 300 later.
        looper.idleFor(Duration.ofMillis(2299));
        assertEquals(1, pager.getCurrentItem());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(2, pager.getCurrentItem());
        looper.idleFor(Duration.ofMillis(2300));
        assertEquals(0, pager.getCurrentItem());
    }
}
