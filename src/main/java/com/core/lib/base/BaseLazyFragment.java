/*
 * Defers a fragment's data and view setup until it becomes visible to the user. If lazy loading is
 * on and the fragment is not visible when its view is created, initData installs a FrameLayout
 * holding a loading layout as the root. A later setUserVisibleHint(true) then runs initLazyData,
 * initViews and initListeners, and setContentView swaps content inside that container.
 * isDataLoaded gates the onVisible, onInvisible, onFragmentResume and onFragmentPause hooks, and
 * it resets in onDestroyView so a recreated view loads again.
 */
package com.core.lib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.core.lib.R;
import com.core.lib.base.mvp.MvpView;
import com.core.lib.base.mvp.ViewAttachable;

/**
 * 添加setContentView接口
 *
 */
public abstract class BaseLazyFragment<V extends MvpView, P extends ViewAttachable> extends BaseFragment<V, P> {

    /**
     * 是否开启懒加载
     */
    private static final String KEY_LAZYLOAD = "intent_boolean_lazyLoad";

    /**
     * Kept so that initLazyData gets the saved state even when loading is delayed.
     */
    private Bundle savedBundle;


    /**
     * 数据是否已经加载完毕
     */
    private boolean isDataLoaded = false;

    /**
     * 是否开启懒加载
     */
    protected boolean isLazyLoad = true;
    /**
     * 是否已经onStart
     */
    private boolean isStarted = false;

    protected FrameLayout lazyContainer;

    @Override
    public void setContentView(int resId) {
        // A root with a parent means the loading container is already on screen, so the new
        // content replaces the container's children instead of the root.
        if (this.isLazyLoad && getRootView() != null && getRootView().getParent() != null) {
            lazyContainer.removeAllViews();
            View contentView = LayoutInflater.from(getContext()).inflate(resId, lazyContainer, false);
            lazyContainer.addView(contentView);
        } else {
            super.setContentView(resId);
        }
    }

    @Override
    public void setContentView(View view) {
        if (this.isLazyLoad && getRootView() != null && getRootView().getParent() != null) {
            lazyContainer.removeAllViews();
            lazyContainer.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (isDataLoaded) {
            return;
        }

        if (this.isLazyLoad) {
            savedBundle = savedInstanceState;
            if (getUserVisibleHint() && !isDataLoaded) {
                initLazyData(savedInstanceState);
                loadLazyData();
                isDataLoaded = true;
            } else {
                // Not visible yet: the loading layout goes into a full-size container, which is
                // set as root through the superclass to bypass this class's override.
                lazyContainer = new FrameLayout(getContext());
                lazyContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_lazy_loading, null);
                lazyContainer.addView(view);
                super.setContentView(lazyContainer);
            }
        } else {
            initLazyData(savedInstanceState);
            loadLazyData();
            isDataLoaded = true;
        }
    }

    private final void loadLazyData() {
        initViews();
        initListeners();
    }

    protected void initLazyData(Bundle savedInstanceState) {

    }

    /**
     * 用户可见时执行的操作
     */
    protected void onVisible() {

    }

    /**
     * 用户不可见执行的操作
     */
    protected void onInvisible() {

    }

    /**
     * 数据已加载时，onResume中执行的操作
     */
    protected void onFragmentResume() {

    }

    /**
     * 数据已加载时，onPause中执行的操作
     */
    protected void onFragmentPause() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle) {
            // The KEY_LAZYLOAD argument overrides the default; for example, false makes initData
            // load at once.
            isLazyLoad = bundle.getBoolean(KEY_LAZYLOAD, isLazyLoad);
        }
    }

    /**
     * fragment布局销毁时执行的操作
     */
    protected void onLazyViewDestroyed() {

    }

    @Override
    @Deprecated
    public final void onDestroyView() {
        super.onDestroyView();
        if (isDataLoaded) {
            onLazyViewDestroyed();
        }
        // Reset so that the next view creation loads data again.
        this.isDataLoaded = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isDataLoaded) {
            onFragmentPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isDataLoaded) {
            onFragmentResume();
        }
    }

    @Override
    @Deprecated
    public final void onStart() {
        super.onStart();
        // isStarted keeps onVisible from firing a second time when setUserVisibleHint has already
        // reported visibility.
        if (isDataLoaded && !isStarted && this.getUserVisibleHint()) {
            isStarted = true;
            onVisible();
        }
    }

    @Override
    @Deprecated
    public final void onStop() {
        super.onStop();
        if (isDataLoaded && isStarted && getUserVisibleHint()) {
            this.isStarted = false;
            onInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // getRootView is null before onCreate and after onDestroyView, so hints that arrive then
        // are ignored. When data loads here, onFragmentResume and then onVisible both fire within
        // this call.
        if (isVisibleToUser && !isDataLoaded && getRootView() != null) {
            initLazyData(savedBundle);
            loadLazyData();
            isDataLoaded = true;
            onFragmentResume();
        }

        if (isDataLoaded && getRootView() != null) {
            if (isVisibleToUser) {
                this.isStarted = true;
                onVisible();
            } else {
                this.isStarted = false;
                onInvisible();
            }
        }
    }

}
