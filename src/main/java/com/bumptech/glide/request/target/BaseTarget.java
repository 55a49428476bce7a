package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

/**
 * A base {@link Target} with empty callbacks.
 *
 * @param <Z> The type of resource that will be loaded into this target.
 */
public abstract class BaseTarget<Z> implements Target<Z> {

    /**
     * Stored only so getRequest can return it; this class never starts or clears the request
     * itself.
     */
    private Request request;

    /**
     * @param request The new {@link Request}.
     */
    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    /**
     * Every drawable and lifecycle callback here does nothing, so subclasses override only the
     * ones they need.
     */
    @Override
    public void onLoadFailed(Drawable drawable) {
        // Default empty impl
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        // Default empty impl
    }

    @Override
    public void onStart() {
        // Default empty impl
    }

    @Override
    public void onStop() {
        // Default empty impl
    }

    @Override
    public void onDestroy() {
        // Default empty impl
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        // Default empty impl
    }
}
