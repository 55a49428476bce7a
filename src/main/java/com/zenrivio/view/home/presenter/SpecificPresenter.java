/*
 * Fetches the links for a framework name through DbManager and reports them to the attached
 * SpecificView. loadLinks builds a one-shot Observable that runs the query on an RxJava IO thread,
 * then delivers the list, or the failure, on the Android main thread. The view is looked up again
 * at delivery time, so a result that arrives after the view is gone is dropped.
 */
package com.zenrivio.view.home.presenter;

import com.core.lib.base.mvp.WeakViewRef;
import com.zenrivio.bean.resp.Link;
import com.zenrivio.db.DbManager;
import com.zenrivio.view.home.contract.SpecificView;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpecificPresenter extends WeakViewRef<SpecificView> {

    /**
     * Loads the links of the framework named menuName off the main thread and hands them to the
     * view on the main thread; nothing is delivered once the view is gone.
     */
    public void loadLinks(final String menuName) {
        Observable
                .create(new Observable.OnSubscribe<List<Link>>() {
                    @Override
                    public void call(Subscriber<? super List<Link>> subscriber) {
                        try {
                            // An unknown name gives an empty list, which is delivered through
                            // onDataLoaded, not onLoadFailed.
                            subscriber.onNext(DbManager.getInstance().getLinksByFrameworkName(menuName));
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            // Sends database exceptions down the stream so they reach onError on
                            // the main thread instead of escaping on the IO thread.
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Link>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().onLoadFailed();
                        }
                    }

                    @Override
                    public void onNext(List<Link> links) {
                        if (getView() != null) {
                            getView().onDataLoaded(links);
                        }
                    }
                });
    }
}
