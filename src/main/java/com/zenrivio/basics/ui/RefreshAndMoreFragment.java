/*
 * Fragment base for a paged list with pull-to-refresh and load-more. initViews builds the adapter
 * and views, initListeners fetches the first page, and the subclass's loadData answers through
 * onDataLoaded or onLoadFailed. The page and isFirstPage fields carry state between these calls:
 * refresh resets to page 1 and replaces the list, while load-more increments page and appends.
 */
package com.zenrivio.basics.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.core.lib.base.mvp.ViewAttachable;
import com.core.lib.util.NullCheck;
import com.zenrivio.basics.bean.JsonQuickAdapter;
import com.zenrivio.basics.bean.JsonListView;

import java.util.List;

/**
 * filename: RefreshAndMoreFragment
 * description: 下拉刷新与上拉加载更多
 */

public abstract class RefreshAndMoreFragment<V extends JsonListView, P extends ViewAttachable, B extends JsonQuickAdapter> extends AppLazyFragment<V, P>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, JsonListView {

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected B adapter;
    protected int pageSize;
    /**
     * One-based page number of the latest request. It is decremented on failure so that the next
     * load-more asks for the same page again.
     */
    protected int page = 1;
    /**
     * Whether the next successful result replaces the adapter data instead of appending to it.
     * onRefresh sets it, and onDataLoaded clears it after the first replace.
     */
    protected boolean isFirstPage = true;

    @Override
    public void onDataLoaded(List t) {
        if (isFirstPage) {
            adapter.setNewData(t);
            isFirstPage = false;
        } else {
            adapter.addData(t);
        }
        adapter.loadComplete();
        // A page with fewer than pageSize items counts as the last one. For example, with 10, 7
        // items hide the load-more footer.
        if (pageSize > t.size()) {
            adapter.hiedLoadingMore();
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadFailed() {
        // Undoes the increment from onLoadMoreRequested. For example, a failed load of page 3
        // leaves page at 2, so the next request asks for 3 again. The clamp keeps a failed first
        // page at 1.
        page--;
        if (page < 1) {
            page = 1;
        }
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = createAdapter();
        // Every loadData call passes this pageSize.
        pageSize = getPageSize();

        refreshLayout = (SwipeRefreshLayout) findView(getRefreshLayoutId());
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findView(getRecyclerViewId());
        recyclerView.setLayoutManager(createLayoutManager());

        // The load-more listener and the RecyclerView adapter are set only when createAdapter
        // returns non-null.
        if (NullCheck.isNotNull(adapter)) {
            adapter.setOnLoadMoreListener(this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        loadData(page, pageSize);
    }

    /**
     * 加载数据,获取List<T>数据,借用BaseJson接口进行数据的获取
     */
    protected abstract void loadData(int page, int pageSize);


    protected abstract B createAdapter();

    public B getAdapter() {
        return adapter;
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        loadData(page, pageSize);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resets both fields before loading, so onDataLoaded replaces the old rows rather than
        // appending to them.
        isFirstPage = true;
        page = 1;
        loadData(page, pageSize);
    }

    /**
     * recyclerview的布局管理
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * 每页加载项目数量
     */
    protected int getPageSize() {
        return 10;
    }

    /**
     * 下拉刷新控件id
     */
    protected abstract int getRefreshLayoutId();

    /**
     * RecyclerView 控件id
     */
    protected abstract int getRecyclerViewId();
}
