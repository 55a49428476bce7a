package com.bumptech.glide.request.target;

import com.bumptech.glide.util.Util;

/**
 * A target with a fixed width and height.
 *
 * @param <Z> The type of resource that will be loaded into the view represented by this target.
 */
public abstract class SimpleTarget<Z> extends BaseTarget<Z> {
    /**
     * Final, so every getSize call reports the same pair, and the target cannot be resized after
     * construction.
     */
    private final int overrideWidth;
    private final int overrideHeight;

    public SimpleTarget() {
        // Both sides default to Integer.MIN_VALUE; getSize accepts that only if Util.isValidDimensions does.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Stored as given. Each side must be above zero or Target#SIZE_ORIGINAL, as the message in
     * getSize says.
     */
    public SimpleTarget(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
    }

    /**
     * Immediately passes the fixed size to the callback.
     */
    @Override
    public final void getSize(SizeReadyCallback cb) {
        // The size is checked on each getSize call rather than in the constructor, so a bad size
        // fails only when a request asks for it.
        if (!Util.isValidDimensions(overrideWidth, overrideHeight)) {
            throw new IllegalArgumentException("Width and height must both be > 0"
                    + " or Target#SIZE_ORIGINAL, but given width: " + overrideWidth + " and height:"
                    + " " + overrideHeight + ", either provide dimensions in the constructor"
                    + " or call override()");
        }
        // Answered synchronously; the callback is never stored.
        cb.onSizeReady(overrideWidth, overrideHeight);
    }

    /**
     * Does nothing.
     */
    @Override
    public void removeCallback(SizeReadyCallback cb) {
        // Do nothing, we never retain a reference to the callback.
    }
}
