/*
 * Drives the paging logic of RefreshAndMoreFragment without attaching it. The test sets the
 * adapter, page size and refresh layout fields by hand and then calls the callbacks directly. A
 * full page replaces the data, a short page appends and hides load-more, a failed load steps the
 * page number back but never below 1, and a refresh asks for page 1 again, whose result replaces
 * the list.
 */
package com.zenrivio.basics.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;

import com.core.lib.base.mvp.ViewAttachable;
import com.zenrivio.basics.bean.JsonListView;
import com.zenrivio.bean.resp.Link;
import com.zenrivio.view.home.adapter.SpecificAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefreshAndMoreFragmentTest {

    /**
     * Counts hiedLoadingMore calls so the test can tell when the fragment decides there is nothing
     * more to load.
     */
    static class Adapter extends SpecificAdapter {
        int hidden;

        @Override
        public void hiedLoadingMore() {
            hidden++;
            super.hiedLoadingMore();
        }
    }

    static class Page extends RefreshAndMoreFragment<JsonListView, ViewAttachable, Adapter> {
        /**
         * Each loadData call appends its page and pageSize, so the list holds pairs in call order.
         */
        final List<Integer> asked = new ArrayList<>();

        @Override
        protected void loadData(int page, int pageSize) {
            asked.addAll(Arrays.asList(page, pageSize));
        }

        @Override
        protected Adapter createAdapter() {
            // Nothing is inflated in this test, so the adapter and view ids are never used from
            // these methods. The fields are filled directly instead.
            return null;
        }

        @Override
        protected int getRefreshLayoutId() {
            return 0;
        }

        @Override
        protected int getRecyclerViewId() {
            return 0;
        }

        @Override
        protected ViewAttachable createPresenter() {
            return null;
        }
    }

    private static List<Link> links(int n) {
        // nCopies repeats one Link instance n times. The ArrayList wrapper gives the adapter a
        // list it can change.
        return new ArrayList<>(Collections.nCopies(n, new Link()));
    }

    @Test
    public void pagesReplaceThenAppendAndStepBack() {
        Page page = new Page();
        page.adapter = new Adapter();
        page.pageSize = 10;
        page.refreshLayout = new SwipeRefreshLayout(RuntimeEnvironment.getApplication());
        page.refreshLayout.setRefreshing(true);

        // 10 items equal the page size, so this replaces the data, stops the refresh spinner and
        // keeps load-more. The next 9 items fall short of 10, so they are appended (10 + 9 = 19)
        // and load-more is hidden once.
        page.onDataLoaded(links(10));
        assertEquals(10, page.adapter.getData().size());
        assertEquals(0, page.adapter.hidden);
        assertFalse(page.refreshLayout.isRefreshing());
        page.onDataLoaded(links(9));
        assertEquals(19, page.adapter.getData().size());
        assertEquals(1, page.adapter.hidden);

        // Load-more asks for the next page, page 2, with the same size of 10.
        page.onLoadMoreRequested();
        assertEquals(Arrays.asList(2, 10), page.asked);
        // A failure undoes the page step back to 1, and a second failure leaves it at 1.
        page.onLoadFailed();
        assertEquals(1, page.page);
        page.onLoadFailed();
        assertEquals(1, page.page);

        // The two load-more calls fill indexes 2 to 5 of asked, so the refresh pair sits at
        // indexes 6 and 7 and must ask for page 1 with size 10.
        page.onLoadMoreRequested();
        page.onLoadMoreRequested();
        page.onRefresh();
        assertEquals(1, page.page);
        assertEquals(Arrays.asList(1, 10), page.asked.subList(6, 8));
        // Data arriving after a refresh replaces the earlier 19 items rather than appending to
        // them.
        page.onDataLoaded(links(3));
        assertEquals(3, page.adapter.getData().size());
    }
}
