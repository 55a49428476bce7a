package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.a_2;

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
    private a_2 request;

    /**
     * @param request The new {@link a_2}.
     */
    @Override
    public void setRequest(a_2 request) {
        this.request = request;
    }

    @Override
    public a_2 getRequest() {
        return request;
    }

    /**
     * Every drawable and lifecycle callback here does nothing, so subclasses override only the
     * ones they need.
     */
    @Override
    public void b(Drawable drawable) {
        // Default empty impl
    }

    @Override
    public void c(Drawable drawable) {
        // Default empty impl
    }

    @Override
    public void d() {
        // Default empty impl
    }

    @Override
    public void e() {
        // Default empty impl
    }

    @Override
    public void f() {
        // Default empty impl
    }

    @Override
    public void a(Drawable drawable) {
        // Default empty impl
    }
}
