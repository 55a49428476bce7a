package com.bumptech.glide.load.resource.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.f.h;
import com.bumptech.glide.load.engine.q;
import com.bumptech.glide.load.resource.bitmap.i;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into {@link BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;
    private final com.bumptech.glide.load.engine.bitmap_recycle.e bitmapPool;

    public BitmapDrawableTranscoder(Resources resources,
                                    com.bumptech.glide.load.engine.bitmap_recycle.e bitmapPool) {
        // Both dependencies are checked with h.a once here, and every transcode then uses the same
        // resources and pool.
        this.resources = h.a(resources);
        this.bitmapPool = h.a(bitmapPool);
    }

    @Override
    public q<BitmapDrawable> a(q<Bitmap> toTranscode) {
        // The result is built by i.a from toTranscode.c() together with the stored resources and
        // pool.
        return i.a(resources, bitmapPool, toTranscode.c());
    }
}
