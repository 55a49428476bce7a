/*
 * Robolectric tests for a lazily loading fragment base. LazyPage records whether initLazyData ran
 * and which bundle it got. The first test adds a page while hidden and checks that it does not
 * load, even across activity recreation, until it is made visible, and that it then loads with the
 * state it saved. The second test adds a page with no container and checks that its root view is
 * gone once the page is removed.
 */
package com.core.lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.core.lib.base.mvp.MvpView;
import com.core.lib.base.mvp.ViewAttachable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Minimal page. It has no presenter, it remembers the initLazyData call in two fields, and it
     * writes one marker key into its saved state so the restored bundle can be told apart from an
     * empty or null one.
     */
    public static class LazyPage extends BaseLazyFragment<MvpView, ViewAttachable> implements MvpView {
        boolean loaded;
        Bundle loadedWith;

        @Override
        protected ViewAttachable createPresenter() {
            return null;
        }

        @Override
        protected void initLazyData(Bundle savedInstanceState) {
            loaded = true;
            loadedWith = savedInstanceState;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The test reads this "page" key back from the bundle handed to initLazyData after
            // recreation.
            outState.putString("page", "kept");
        }
    }

    @Test
    public void aHiddenPageRestoredLaterLoadsWithItsSavedState() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        LazyPage page = new LazyPage();
        // The hint is set to false before the page is added, so the lazy load is held back from
        // the start.
        page.setUserVisibleHint(false);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "page").commitNow();
        assertFalse(page.loaded);

        // recreate() saves the fragment state and builds a new activity, and the fragment manager
        // restores a new fragment instance. That is why the page is looked up again by its tag
        // instead of reusing the old reference.
        controller.recreate();
        LazyPage restored = (LazyPage) controller.get().getSupportFragmentManager().findFragmentByTag("page");
        assertFalse(restored.loaded);
        // Turning visibility on is what fires the deferred load. The assertions show it receives
        // the restored saved-state bundle, which still holds "kept".
        restored.setUserVisibleHint(true);
        assertNotNull(restored.loadedWith);
        assertEquals("kept", restored.loadedWith.getString("page"));
    }

    @Test
    public void aPageWithoutContainerDestroysItsView() {
        FragmentManager fragments = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        LazyPage page = new LazyPage();
        // Added without a container id. The root view still exists while the page is attached and
        // must be null after the remove commits.
        fragments.beginTransaction().add(page, "headless").commitNow();
        assertNotNull(page.getRootView());
        fragments.beginTransaction().remove(page).commitNow();
        assertNull(page.getRootView());
    }
}
