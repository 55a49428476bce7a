/*
 * Robolectric tests for Banner and its dot row BottonLayout, which drive the main looper's virtual
 * clock to check page timing. Private fields are read and set by name with getField and setField
 * from AppTestBase, so renaming those fields breaks these tests. The cases cover dot placement for
 * each gravity, the auto-play loop's delays and wraparound, auto-play switched off, the loop
 * stopping while detached, and the text bar and indicator following the pager.
 */
package com.altefen.brioalbanner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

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
        // For a width of 500 the expected startX values are 180, 10 and 360 for gravity 0, 1 and
        // 2.
        int[] expected = {(500 - 140) / 2, 10, 500 - 140};
        for (int g = 0; g < 3; g++) {
            // Gravity is set by field so that onMeasure recomputes startX for each value in turn.
            setField(BottonLayout.class, dots, "gravity", g);
            dots.onMeasure(width, height);
            assertEquals(expected[g], (int) getField(BottonLayout.class, dots, "startX"));
        }
    }

    @Test
    public void entitiesGivePagesThatTheLoopAdvancesAndWraps() throws Exception {
        Banner banner = new Banner(app, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.banner_pause_duration, "1000")
                .addAttribute(R.attr.banner_change_duration, "300").build());
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The first run, at the 1000 ms pause, finds no entries and checks again 1000 * 4 + 300 later.
        looper.idleFor(Duration.ofMillis(1000));
        banner.setEntities(Collections.nCopies(3, new BannerEntity(0, "")));
        ViewPager pager = getField(Banner.class, banner, "viewPager");
        assertEquals(3, pager.getAdapter().getCount());
        // The entities arrived at 1000 ms and the re-check is due at 5300 ms, so 1 ms before it
        // the pager is still on page 0.
        looper.idleFor(Duration.ofMillis(4299));
        assertEquals(0, pager.getCurrentItem());
        looper.idleFor(Duration.ofMillis(1));
        // The move at 5300 ms takes the pager from page 0 to page 1.
        assertEquals(1, pager.getCurrentItem());
        // With entries the next run comes 2 * 1000 + 300 later.
        looper.idleFor(Duration.ofMillis(2299));
        assertEquals(1, pager.getCurrentItem());
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(2, pager.getCurrentItem());
        // With 3 pages, the next move from page 2 wraps back to page 0.
        looper.idleFor(Duration.ofMillis(2300));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void withoutAutoPlayThePagerStays() throws Exception {
        Banner banner = new Banner(app, null);
        banner.setEntities(Collections.nCopies(3, new BannerEntity(0, "")));
        // Switched off before the looper advances at all.
        banner.setAuto(false);
        // Playing, it would have moved at 2000 and 6800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, ((ViewPager) getField(Banner.class, banner, "viewPager")).getCurrentItem());
    }

    @Test
    public void theLoopStopsWhileDetachedAndRestartsWhenAttached() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner banner = new Banner(activity, null);
        activity.setContentView(banner);
        banner.setEntities(Collections.nCopies(3, new BannerEntity(0, "")));
        ViewPager pager = getField(Banner.class, banner, "viewPager");
        ((ViewGroup) banner.getParent()).removeView(banner);
        // While detached the banner makes no move in 10 s, although with entities attached it
        // would move within 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, pager.getCurrentItem());
        activity.setContentView(banner);
        // Re-attaching starts the loop again, and its first move lands 2000 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void textBarIsFoundAndDotsFollowThePager() throws Exception {
        // The pager makes its pages only once it is attached to a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner banner = new Banner(activity, null);
        activity.setContentView(banner);
        for (String text : new String[]{"descriptionText", "userNameText", "timeText"}) {
            assertNotNull(getField(Banner.class, banner, text));
        }
        View textBar = (View) ((View) getField(Banner.class, banner, "descriptionText")).getParent();
        // The default alpha 70 on the opaque bar; ColorDrawable scales it by 255 / 256.
        assertEquals(69, textBar.getBackground().getAlpha());

        banner.setEntities(Collections.nCopies(3, new BannerEntity(0, "")));
        idle();
        ViewPager pager = getField(Banner.class, banner, "viewPager");
        // ViewPager keeps one page on each side of the current one by default, so at page 0 only
        // pages 0 and 1 exist.
        assertEquals(2, pager.getChildCount());
        pager.setCurrentItem(2, false);
        BottonLayout dots = getField(Banner.class, banner, "indicator");
        assertEquals(3, (int) getField(BottonLayout.class, dots, "dotCount"));
        // Jumping to page 2 without scrolling moves the indicator's currentIndex to 2, while
        // dotCount stays at the 3 entries.
        assertEquals(2, (int) getField(BottonLayout.class, dots, "currentIndex"));
    }
}
