/*
 * Shows the Link list for the selected menu entry, fetched through SpecificPresenter.loadLinks
 * with the menu title and delivered back to onDataLoaded. The title starts as the menu saved in
 * AppPreferences and is replaced when a ChangeMenuEvent arrives on RxBus. On the first launch the
 * initial load waits for ShowEvent instead of running from loadData. Tapping a row marks it as
 * looked, stores it through DbManager, redraws it and opens DetailActivity. Pull-to-refresh is
 * turned off and the load-more footer is hidden.
 */
package com.zenrivio.view.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.core.lib.base.mvp.ViewAttachable;
import com.core.lib.util.ViewUtils;
import com.zenrivio.R;
import com.zenrivio.basics.bean.JsonQuickAdapter;
import com.zenrivio.basics.ui.RefreshAndMoreFragment;
import com.zenrivio.bean.RxBusBean.ChangeMenuEvent;
import com.zenrivio.bean.RxBusBean.ShowEvent;
import com.zenrivio.bean.resp.Link;
import com.zenrivio.common.RxBus;
import com.zenrivio.common.util.AppPreferences;
import com.zenrivio.common.widget.DividerItemDecoration;
import com.zenrivio.db.DbManager;
import com.zenrivio.view.home.adapter.SpecificAdapter;
import com.zenrivio.view.home.contract.SpecificView;
import com.zenrivio.view.home.presenter.SpecificPresenter;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 显示当前菜单下链接列表的Fragment
 */
public class SpecificFragment extends RefreshAndMoreFragment implements SpecificView {
    /**
     * Menu title passed to every loadLinks call; it stays empty until initListeners reads the
     * saved menu.
     */
    private String currentMenuTitle = "";
    private Subscription busSubscription;

    public static SpecificFragment newInstance() {
        Bundle args = new Bundle();
        args.putBoolean("intent_boolean_lazyLoad", false);
        SpecificFragment fragment = new SpecificFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData(int page, int pageSize) {
        if (!AppPreferences.isFirstOpen()) {
            ((SpecificPresenter) getPresenter()).loadLinks(currentMenuTitle);
        }
    }

    @Override
    public void onDataLoaded(List list) {
        // Replaces the whole list, ends any load-more state and stops the refresh spinner, since
        // each load returns the full list.
        adapter.setNewData(list);
        adapter.loadComplete();
        adapter.hiedLoadingMore();
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected ViewAttachable createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);
        setContentView(R.layout.fragment_specific);
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The list is neither paged nor refreshed by gesture: the footer is hidden and the refresh
        // layout is disabled. Rows are separated by a 0.5 dp line in the small text colour.
        getAdapter().hiedLoadingMore();
        refreshLayout.setEnabled(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, ViewUtils.dpToPx(0.5F), getResources().getColor(R.color.text_small_color)));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The looked flag is set before inserting, so the stored link carries it.
                // notifyItemChanged then redraws only that row before DetailActivity opens.
                if (position < getAdapter().getData().size()) {
                    ((Link) getAdapter().getData().get(position)).setLook(true);
                    DbManager.getInstance().insertLink((Link) getAdapter().getData().get(position));
                    getAdapter().notifyItemChanged(position);
                    DetailActivity.open(getActivity(), (Link) getAdapter().getData().get(position));

                }
            }
        });
    }

    @Override
    protected void initListeners() {
        // Read before super.initListeners, so any load the base class starts there uses the saved
        // menu rather than the empty default.
        this.currentMenuTitle = AppPreferences.getFirstMenu();
        super.initListeners();
        initRxBus();
    }

    @Override
    protected void initRxBus() {
        busSubscription = RxBus.getInstance().getObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object bean) {
                // A menu switch replaces the title, reloads, and jumps to the top so the new list
                // does not open part way down.
                if (bean instanceof ChangeMenuEvent) {
                    currentMenuTitle = ((ChangeMenuEvent) bean).getMenuTitle();
                    ((SpecificPresenter) getPresenter()).loadLinks(currentMenuTitle);
                    recyclerView.scrollToPosition(0);
                } else if (bean instanceof ShowEvent) {
                    // The first-launch load skipped in loadData happens here. Recording the launch
                    // makes later loads go through loadData.
                    if (AppPreferences.isFirstOpen()) {
                        AppPreferences.recordLaunch();
                        ((SpecificPresenter) getPresenter()).loadLinks(currentMenuTitle);
                    }
                }
            }
        });
    }

    @Override
    protected void onLazyViewDestroyed() {
        // Subscribed again in initListeners when the view is made anew.
        busSubscription.unsubscribe();
    }

    @Override
    protected JsonQuickAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.id.mrl_content;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rcv_content;
    }

    protected SpecificAdapter newAdapter() {
        return new SpecificAdapter();
    }

    protected SpecificPresenter newPresenter() {
        return new SpecificPresenter();
    }
}
