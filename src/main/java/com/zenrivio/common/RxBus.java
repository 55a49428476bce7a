/*
 * Process-wide event bus: getInstance lazily builds one RxBus with double-checked locking on the
 * volatile field. post pushes any object into a serialized PublishSubject, and getObservable hands
 * out that same subject, so subscribers see only events posted after they subscribe.
 */
package com.zenrivio.common;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 主要用于不同的activity/fragment/view 之间相互监听事件的传递
 */
public class RxBus {

    private static volatile RxBus instance;

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    private final Subject<Object, Object> subject;

    private RxBus() {
        subject = new SerializedSubject<Object, Object>(PublishSubject.create());
    }

    /**
     * 发射一个object类型
     */
    public void post(Object object) {
        subject.onNext(object);
    }

    /**
     * 获取事件流以便订阅
     */
    public Observable<Object> getObservable() {
        return subject;
    }

}
