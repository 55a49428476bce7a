package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.i;
import com.bumptech.glide.request.a_2;
import com.bumptech.glide.request.transition.Transition;

/**
 * A destination for a loaded resource of type R; it is given its request through setRequest and
 * reports its size through getSize.
 */
public interface Target<R> extends i {

    void a(Drawable drawable);

    void setRequest(a_2 request);

    void b(Drawable drawable);

    void getSize(SizeReadyCallback sizeCallback);

    a_2 getRequest();

    void removeCallback(SizeReadyCallback sizeCallback);

    void onResourceReady(R resource, Transition<? super R> transition);

    void c(Drawable drawable);
}
