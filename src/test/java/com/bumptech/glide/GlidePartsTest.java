/*
 * Robolectric tests of Glide parts the app uses. The first checks a fixed-size SimpleTarget,
 * NoTransition, the cross-fade factory's memory-cache case and the bitmap-to-drawable transcoder.
 * The second plays an embedded two-frame GIF through GifDrawable, advancing the main looper in
 * small steps and recording the frame index at each invalidation.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.BitmapDrawableTranscoder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlidePartsTest {

    /**
     * A target with a fixed size that ignores the loaded resource.
     */
    private static SimpleTarget<Object> target(int width, int height) {
        return new SimpleTarget<Object>(width, height) {
            @Override
            public void onResourceReady(Object resource, Transition<? super Object> transition) {
            }
        };
    }

    @Test
    public void fixedTargetNoTransitionAndTranscoder() {
        int[] size = new int[2];
        target(3, 4).getSize((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
        assertArrayEquals(new int[]{3, 4}, size);
        try {
            // fail() in the callback would throw AssertionError, which the catch below does not
            // take, so reaching the callback fails the test.
            target(0, 4).getSize((width, height) -> fail());
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // false means the transition did not apply the resource, leaving the target to set it.
        assertFalse(NoTransition.getFactory().build(DataSource.LOCAL, true).transition(new Object(), null));
        // Resources from the memory cache get no cross-fade.
        assertTrue(new DrawableCrossFadeFactory.Builder().build().build(DataSource.MEMORY_CACHE, true) instanceof NoTransition);

        Bitmap bitmap = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888);
        BitmapDrawable drawable = new BitmapDrawableTranscoder(RuntimeEnvironment.getApplication().getResources(),
                new BitmapPoolAdapter()).transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter())).get();
        // The drawable wraps the very bitmap passed in, with no copy.
        assertSame(bitmap, drawable.getBitmap());
    }

    /** A 1x1 GIF of two frames, 100 ms each, whose Netscape block repeats it twice: three plays. */
    private static final String GIF = "R0lGODlhAQABAIAAAAAAAP///yH/C05FVFNDQVBFMi4wAwECAAAh+QQACgAAACwAAAAAAQABAAACAkQBACH5BAAKAAAALAAAAAABAAEAAAICTAEAOw==";

    @Test
    public void gifDrawablePlaysItsLoopsThroughThisFrameLoader() throws Exception {
        // Uses the bitmap pool of the Glide singleton for this application.
        BitmapPool pool = Glide.get(RuntimeEnvironment.getApplication()).getBitmapPool();
        GifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(pool));
        decoder.read(Base64.getDecoder().decode(GIF));
        GifDrawable gif = new GifDrawable(RuntimeEnvironment.getApplication(), decoder, pool,
                UnitTransformation.<Bitmap>get(), 1, 1, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        List<Integer> shown = new ArrayList<>();
        Drawable.Callback view = new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                // Each invalidation stands for one frame shown, so the list is the sequence of
                // displayed frames.
                shown.add(((GifDrawable) who).getFrameIndex());
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        };
        gif.setCallback(view);
        // LOOP_INTRINSIC takes the loop count from the GIF data itself.
        gif.setLoopCount(GifDrawable.LOOP_INTRINSIC);
        gif.start();
        // Frames are decoded on Glide's threads and shown on the main looper at their display time.
        for (long end = System.currentTimeMillis() + 10000; gif.isRunning() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The real sleep gives Glide's decode threads time to post the next frame.
            Thread.sleep(2);
        }
        // Index -1 is recorded first, before any frame is current; then frames 0 and 1 alternate
        // for the three plays.
        assertEquals(Arrays.asList(-1, 0, 1, 0, 1, 0, 1), shown);
        // After the last play the drawable stops by itself.
        assertFalse(gif.isRunning());
    }
}
