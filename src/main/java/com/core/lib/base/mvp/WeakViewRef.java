/*
 * Holds the attached MVP view through a weak reference, so getView returns null before attach,
 * after detach, or once the view has been garbage collected.
 */
package com.core.lib.base.mvp;

import java.lang.ref.WeakReference;

public class WeakViewRef<V extends MvpView> implements ViewAttachable<V> {

    private WeakReference<V> viewRef;

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

}
