/*
 * Runs the link detail flow against the seeded database. Tapping the first link on the main screen
 * writes its read flag to disk, recolours its title and opens DetailActivity for result with the
 * link as an extra. The detail screen shows the title, loads the URL and saves the article. Back
 * first walks the web history and otherwise closes with RESULT_OK and an exit animation, clearing
 * the saved article. The toolbar arrow closes the screen, and an edge swipe past a threshold
 * closes it while keeping the article saved.
 */
package com.zenrivio.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenrivio.AppTestBase;
import com.zenrivio.R;
import com.zenrivio.bean.resp.Link;
import com.zenrivio.common.util.AppPreferences;
import com.zenrivio.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest extends AppTestBase {

    /** Opens the link the way the app does, through DetailActivity.open. */
    private static DetailActivity open(Link link) {
        // A plain host activity calls DetailActivity.open. The intent it started is captured and
        // used to build the real activity, so the extras match what the app sends.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DetailActivity.open(host, link);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Lets posted work and the first layout passes run before the test inspects the screen.
        idle();
        return activity;
    }

    private static Link firstLink() {
        // Depends on the seeded framework "Ruby基础" having at least one link.
        return DbManager.getInstance().getLinksByFrameworkName("Ruby基础").get(0);
    }

    @Test
    public void tappingALinkMarksItReadAndOpensIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list has to be filled and laid out before tap can find position 0.
        idle();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rcv_content);
        Link link = firstLink();
        tap(list, 0);

        // Reads the LOOK column straight from the tutorial.db file, so the check covers the write
        // reaching the database and not just the entity in memory.
        Cursor row = SQLiteDatabase.openDatabase(main.getDatabasePath("tutorial.db").getPath(), null, SQLiteDatabase.OPEN_READONLY)
                .rawQuery("SELECT LOOK FROM LINK WHERE _id = ?", new String[]{String.valueOf(link.getId())});
        assertTrue(row.moveToFirst());
        assertEquals(1, row.getInt(0));
        TextView title = (TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_title);
        // A read link's title uses text_small_color.
        assertEquals(ContextCompat.getColor(main, R.color.text_small_color), title.getCurrentTextColor());

        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DetailActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(58, opened.requestCode);
        // The "specific" extra carries the Link as a Serializable, and titles are compared rather
        // than instances.
        assertEquals(link.getTitle(), ((Link) opened.intent.getSerializableExtra("specific")).getTitle());
    }

    @Test
    public void detailShowsTheLinkAndBackClosesWithResultAndClearsTheArticle() {
        Link link = firstLink();
        DetailActivity activity = open(link);
        assertEquals(link.getTitle(), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(link.getUrl(), shadowOf((WebView) activity.findViewById(R.id.wv_detail)).getLastLoadedUrl());
        // Opening the detail screen saves the article in preferences.
        assertEquals(link.getUrl(), AppPreferences.getSavedArticle().getUrl());

        pressBack(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(R.anim.pull_right_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        assertNull(AppPreferences.getSavedArticle());
    }

    @Test
    public void backGoesThroughWebHistoryFirstAndTheToolbarArrowCloses() {
        DetailActivity activity = open(firstLink());
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.wv_detail));
        // With history reported, back must call goBack once and leave the activity open.
        web.setCanGoBack(true);
        pressBack(activity);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation arrow is an ImageButton child of the toolbar, and every such child is
            // clicked.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSwipeFromTheLeftEdgeClosesAndAShortOneDoesNot() {
        DetailActivity activity = open(firstLink());
        // The decor view's first child is taken as the swipe layout that wraps the content.
        ViewGroup swipeLayout = (ViewGroup) ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        int width = swipeLayout.getWidth();
        // A fifth of the width does not close the screen and half the width does, so the close
        // threshold lies between them. For a width of 480, that is between 96 and 240 pixels.
        swipe(swipeLayout, width / 5f);
        assertFalse(activity.isFinishing());
        swipe(swipeLayout, width / 2f);
        assertTrue(activity.isFinishing());
        // A swipe is no normal exit: the article stays saved.
        assertEquals(firstLink().getUrl(), AppPreferences.getSavedArticle().getUrl());
    }

    /**
     * Starts 2 pixels from the left edge at y 200 and moves in 20-pixel steps. The last move can
     * pass the distance by up to 20 pixels before the up event lands exactly on the distance.
     */
    private static void swipe(ViewGroup layout, float distance) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 200, 0));
        for (float x = 2; x < distance; x += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + 20, 200, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, distance, 200, 0));
    }
}
