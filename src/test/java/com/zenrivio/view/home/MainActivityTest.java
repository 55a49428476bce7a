/*
 * Robolectric tests drive MainActivity through its lifecycle and check the seeded catalogue, the
 * toolbar, tab and lists, the menu events on RxBus, the dialog for a saved article, exit on a
 * second back press and the rewarded-ad counter. The idle, tap, pressBack and getField helpers are
 * inherited from AppTestBase. Most tests start with launch, which runs work posted to the main
 * looper before any assertion reads the screen. The links shown in the content list are compared
 * by title against DbManager's own answer for the chosen framework.
 */
package com.zenrivio.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.lib.util.PreferencesUtils;
import com.zenrivio.AppTestBase;
import com.zenrivio.R;
import com.zenrivio.TutorialApplication;
import com.zenrivio.bean.RxBusBean.ChangeMenuEvent;
import com.zenrivio.bean.RxBusBean.ShowEvent;
import com.zenrivio.bean.resp.Framework;
import com.zenrivio.bean.resp.Link;
import com.zenrivio.common.RxBus;
import com.zenrivio.common.util.AppPreferences;
import com.zenrivio.config.AppState;
import com.zenrivio.db.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.subjects.Subject;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    /**
     * Robolectric's setup runs create, start, postCreate, resume and visible. The idle call after
     * it runs work posted to the main looper, such as the ad answers and the menu load, so callers
     * see the settled screen.
     */
    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Casts both the view and its adapter. A list whose adapter is not a BaseQuickAdapter fails
     * here with ClassCastException rather than at the assertion.
     */
    private static BaseQuickAdapter<?> adapterOf(Activity activity, int listId) {
        return (BaseQuickAdapter<?>) ((RecyclerView) activity.findViewById(listId)).getAdapter();
    }

    /**
     * Compares lists loaded separately by their titles alone, whatever Link's own equals does. Any
     * item that is not a Link throws ClassCastException.
     */
    private static List<String> linkTitles(List<?> links) {
        List<String> titles = new ArrayList<>();
        for (Object link : links) {
            titles.add(((Link) link).getTitle());
        }
        return titles;
    }

    /**
     * Initialises the database directly and pins the seeded catalogue: exactly two frameworks, in
     * that order, with the second holding more than one link. It also checks that the package's
     * launcher intent resolves to MainActivity.
     */
    @Test
    public void startSeedsTheCatalogueOnceAndOpensTheLauncherActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TutorialApplication);
        DbManager.getInstance().init(app);
        List<Framework> frameworks = DbManager.getInstance().getAllFrameworks();
        assertEquals(2, frameworks.size());
        assertEquals("Ruby基础", frameworks.get(0).getName());
        assertEquals("Rails", frameworks.get(1).getName());
        assertTrue(frameworks.get(1).getLinks().size() > 1);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsTitleTabsAndListAndRequestsAds() throws Exception {
        MainActivity activity = launch();
        assertEquals(activity.getString(R.string.text_first), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tl_top);
        assertEquals(1, tabs.getTabCount());
        assertEquals(activity.getString(R.string.text_tab_specific), tabs.getTabAt(0).getText());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof SpecificFragment);
        // The banners answer "no fill": only the third one listens, and hides.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.av_banner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.av_banner_three).getVisibility());
        // Reads the private field by reflection. A null value means the activity never created a
        // rewarded ad.
        assertTrue(getField(MainActivity.class, activity, "rewardedVideoAd") != null);
        assertEquals(1, PreferencesUtils.getInstance("APP_DATA").getInt("HAS_BANNER", 0));
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void firstOpenWaitsForShowEventThenLoadsMenuAndList() {
        // Only create and start run here, so the empty menu shows that on a first open nothing
        // fills it before resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        assertTrue(adapterOf(controller.get(), R.id.rcv_menu).getData().isEmpty());
        assertTrue(AppPreferences.isFirstOpen());

        // Resume and visible, followed by idle, fill the menu with both frameworks and the content
        // list with the first framework's links, and clear the first-open flag.
        controller.resume().visible();
        idle();
        assertEquals(2, adapterOf(controller.get(), R.id.rcv_menu).getData().size());
        assertEquals(linkTitles(DbManager.getInstance().getLinksByFrameworkName("Ruby基础")),
                linkTitles(adapterOf(controller.get(), R.id.rcv_content).getData()));
        assertEquals(2, AppState.count);
        assertFalse(AppPreferences.isFirstOpen());

        // Once past the first open, the menu loads without waiting for ShowEvent.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).create().get();
        // Runs only the main looper's queue; the next activity is never resumed, yet its menu is
        // filled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, adapterOf(next, R.id.rcv_menu).getData().size());
    }

    @Test
    public void choosingAMenuRetitlesSavesAndReloadsTheList() {
        MainActivity activity = launch();
        final List<Object> events = new ArrayList<>();
        // Records every event posted to the bus, so the test can count the ChangeMenuEvent posts
        // made by each tap.
        RxBus.getInstance().getObservable().subscribe(events::add);
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.rcv_menu);

        tap(menu, 1);
        assertEquals("Rails", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Rails", AppPreferences.getFirstMenu());
        assertEquals(1, events.size());
        assertEquals("Rails", ((ChangeMenuEvent) events.get(0)).getMenuTitle());
        assertEquals(linkTitles(DbManager.getInstance().getLinksByFrameworkName("Rails")),
                linkTitles(adapterOf(activity, R.id.rcv_content).getData()));
        // Rows are read back through the layout manager. The chosen menu's name is drawn in
        // colorPrimary and the other name in colorBlack.
        TextView chosen = (TextView) menu.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_menu_name);
        TextView other = (TextView) menu.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_menu_name);
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), chosen.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.colorBlack), other.getCurrentTextColor());

        // The current menu again only closes the drawer.
        tap(menu, 1);
        // The count stays at one, so tapping the menu already chosen posts no second
        // ChangeMenuEvent.
        assertEquals(1, events.size());
    }

    @Test
    public void anArticleLeftOpenIsOfferedOnceAndReopensOnYes() {
        Link link = DbManager.getInstance().getLinksByFrameworkName("Rails").get(0);
        // The article must be saved before launch, because the offer is made while the activity
        // starts.
        AppPreferences.saveArticle(link);
        MainActivity activity = launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(link.getTitle(), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The saved article is already cleared while the dialog is still showing, which is what
        // keeps the offer to once.
        assertNull(AppPreferences.getSavedArticle());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DetailActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The request code and the "specific" extra key are pinned exactly as DetailActivity is
        // opened.
        assertEquals(58, opened.requestCode);
        assertEquals(link.getUrl(), ((Link) opened.intent.getSerializableExtra("specific")).getUrl());

        RxBus.getInstance().post(new ShowEvent());
        // A later ShowEvent brings up no new dialog, because the latest dialog is still the same
        // object.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aClosedMainScreenLeavesTheBusSoTheNextOneOffersTheArticle() {
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // After destroy the bus has no observers left. The cast assumes getObservable returns a
        // Subject.
        closed.pause().stop().destroy();
        assertFalse(((Subject<?, ?>) RxBus.getInstance().getObservable()).hasObservers());

        Link link = DbManager.getInstance().getLinksByFrameworkName("Rails").get(0);
        AppPreferences.saveArticle(link);
        launch();
        // A fresh activity still offers the saved link, even after an earlier main screen has come
        // and gone.
        assertEquals(link.getTitle(), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() {
        MainActivity activity = launch();
        pressBack(activity);
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.press_back_exit), ShadowToast.getTextOfLatestToast());
        // Moves the clock 2001 ms, just past the two-second window. The next press therefore
        // counts as a first press again, and only the third press, made inside the new window,
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        pressBack(activity);
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyFourthReturnFromDetailRequestsANewRewardedAd() throws Exception {
        MainActivity activity = launch();
        Link link = DbManager.getInstance().getLinksByFrameworkName("Ruby基础").get(0);
        Object ad = getField(MainActivity.class, activity, "rewardedVideoAd");
        // For i = 1 to 3 each return leaves the same ad object in place. The fourth return swaps
        // it for a new one and resets adCounter to 0.
        for (int i = 1; i <= 4; i++) {
            DetailActivity.open(activity, link);
            ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
            // Delivers RESULT_OK for the intent just started, which reaches the activity's
            // onActivityResult the way a return from DetailActivity would.
            shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);
            if (i < 4) {
                assertSame(ad, getField(MainActivity.class, activity, "rewardedVideoAd"));
            }
        }
        assertNotSame(ad, getField(MainActivity.class, activity, "rewardedVideoAd"));
        assertEquals(0, (int) getField(MainActivity.class, activity, "adCounter"));
    }
}
