package com.core.lib.base.mvp;

/**
 * @param <V> the view type to attach or detach
 */
public interface ViewAttachable<V extends MvpView> {

    /**
     * Replaces any view attached earlier.
     */
    void attachView(V view);

    void detachView();

}
