/*
 * Contract for the destination of a Glide load. It reports its size through a callback, keeps the
 * request aimed at it, and receives start, failure, ready and cleared notifications along with
 * lifecycle events.
 */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.transition.Transition;

public interface Target<R> extends LifecycleListener {

    void onLoadStarted(Drawable drawable);

    void setRequest(Request request);

    void onLoadFailed(Drawable drawable);

    void getSize(SizeReadyCallback sizeCallback);

    Request getRequest();

    void removeCallback(SizeReadyCallback sizeCallback);

    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadCleared(Drawable drawable);
}
