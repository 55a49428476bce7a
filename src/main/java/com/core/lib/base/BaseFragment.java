/*
 * Base support fragment for MVP: onCreate creates the presenter and attaches this fragment as its
 * view, and onDestroy detaches it. The content view is whatever setContentView stores in rootView.
 * onCreateView calls initData first, where subclasses set that view, and then returns rootView.
 * onDestroyView takes the root out of its parent and clears it along with the activity reference.
 */
package com.core.lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.lib.base.mvp.MvpView;
import com.core.lib.base.mvp.ViewAttachable;
import com.core.lib.util.NullCheck;
import com.core.lib.util.ViewUtils;

import java.lang.reflect.Field;

/**
 * 优化fragment，使用mvp模式
 */
public abstract class BaseFragment<V extends MvpView, P extends ViewAttachable> extends Fragment {


    private static final String TAG = BaseFragment.class.getSimpleName();
    private P presenter;
    /**
     * 内容布局
     */
    private View rootView;
    protected Activity activity;


    /**
     * 设置布局文件
     */
    public void setContentView(int resId) {
        // Inflates with the host from getActivity, so the fragment must be attached.
        View view = ViewUtils.inflate(getActivity(), resId);
        setContentView(view);
    }

    protected abstract P createPresenter();


    protected void initData(Bundle savedInstanceState) {

    }

    public void setContentView(View view) {
        this.rootView = view;
    }

    public P getPresenter() {
        return presenter;
    }

    public <T extends View> T findView(int id) {
        return (T) this.rootView.findViewById(id);
    }

    /**
     * 获取view
     */
    public V getMvpView() {
        // V erases to MvpView, so this throws ClassCastException unless the subclass implements
        // MvpView.
        return (V) this;
    }

    public View getRootView() {
        return rootView;
    }


    protected void initViews() {
    }

    protected void initListeners() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placeholder root so that onCreateView has a non-null view even when initData never calls
        // setContentView. It is built with the activity stored in onAttach.
        rootView = new View(activity);
        presenter = createPresenter();
        if (NullCheck.isNotNull(presenter)) {
            presenter.attachView(getMvpView());
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        initData(savedInstanceState);
        // rootView is null again after onDestroyView, so a later view creation without
        // setContentView falls back to the superclass result.
        return null == rootView ? super.onCreateView(inflater, container, savedInstanceState) : rootView;
    }

    @Override
    public void onDestroy() {
        if (NullCheck.isNotNull(presenter)) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (NullCheck.isNotNull(rootView)) {
            // A fragment added without a container has a root view with no parent.
            if (NullCheck.isNotNull(rootView.getParent())) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            rootView = null;
        }
        activity = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Sets the support Fragment's private mChildFragmentManager field to null by
            // reflection. If the field is missing or inaccessible, the failure is rethrown from
            // onDetach as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

}
