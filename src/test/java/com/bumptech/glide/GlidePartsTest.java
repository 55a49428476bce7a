package com.bumptech.glide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.transcode.BitmapDrawableTranscoder;
import com.bumptech.glide.request.target.c;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlidePartsTest {

    private static c<Object> target(int width, int height) {
        return new c<Object>(width, height) {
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
            target(0, 4).getSize((width, height) -> fail());
            fail();
        } catch (IllegalArgumentException expected) {
        }

        assertFalse(NoTransition.getFactory().build(DataSource.LOCAL, true).transition(new Object(), null));

        Bitmap bitmap = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888);
        BitmapDrawable drawable = new BitmapDrawableTranscoder(RuntimeEnvironment.getApplication().getResources(),
                new BitmapPoolAdapter()).transcode(BitmapResource.obtain(bitmap, new BitmapPoolAdapter())).get();
        assertSame(bitmap, drawable.getBitmap());
    }
}
