/*
 * Drives a GIF animation by decoding one frame at a time through a Glide bitmap request and
 * handing each frame to subscribed callbacks when its display time arrives. subscribe starts the
 * loop when the first callback joins. loadNextFrame advances the decoder and requests the frame
 * into a DelayTarget, whose onResourceReady posts a MSG_DELAY message for the frame's target time.
 * FrameHandler then calls onFrameReady, which swaps in the new frame, notifies the callbacks,
 * queues the old frame for clearing and requests the next one. Only one load is pending at a time,
 * and clear tears everything down and marks the loader cleared.
 */
package com.bumptech.glide.load.resource.gif;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 处理从 {@link GifDecoder} 中 获取GIF indexed frame的load和set
 * 一个简单的回调允许client在新的frame准备好时接受通知
 * 接收 {@link #subscribe(GifFrameLoader.FrameCallback)} 调用来启动加载 {@link #unsubscribe(GifFrameLoader.FrameCallback)} 通知
 * 去停止加载
 */
class GifFrameLoader {

    private final BitmapPool bitmapPool;
    private final Handler handler;
    /**
     * Subscribers notified on each new frame. When this becomes empty, unsubscribe stops the loop,
     * and subscribe rejects a callback already present.
     */
    private final List<FrameCallback> callbacks = new ArrayList<>();
    final RequestManager requestManager;
    private final GifDecoder gifDecoder;

    /**
     * True between start and stop. While false, loadNextFrame does nothing, so a frame already in
     * flight still completes but no further one is requested.
     */
    private boolean isRunning = false;
    /**
     * Set when a frame request is issued and reset in onFrameReady, so at most one DelayTarget is
     * being loaded at once.
     */
    private boolean isLoadPending = false;
    /**
     * Set by setNextStartFromFirstFrame and consumed by the next loadNextFrame, which rewinds the
     * decoder before advancing.
     */
    private boolean needsReset = false;
    private RequestBuilder<Bitmap> requestBuilder;
    private Transformation<Bitmap> transformation;
    /**
     * Placeholder returned by getCurrentFrame until a loaded frame with a bitmap arrives; after
     * that it goes back to the bitmap pool.
     */
    private Bitmap firstFrame;
    /**
     * Target holding the frame being shown. The previous target is cleared through the handler
     * once a newer one replaces it.
     */
    private DelayTarget currentFrame;
    private boolean isCleared;
    /**
     * Most recent target handed to the request builder; clear cancels it.
     */
    private DelayTarget pendingTarget;

    /**
     * 在新frame加载完成后的回调
     */
    public interface FrameCallback {
        /**
         * 在每个新frame可用时调用
         */
        void onFrameReady();
    }

    public GifFrameLoader(Glide glide,
                          GifDecoder gifDecoder,
                          int width, int height,
                          Transformation<Bitmap> transformation,
                          Bitmap firstFrame) {
        // The handler is passed as null, so the other constructor creates one on the main looper.
        // The base bitmap request is built from a request manager for the same context.
        this(glide.getBitmapPool(), Glide.with(glide.getContext()), gifDecoder,
                null, buildRequestBuilder(Glide.with(glide.getContext()), width, height),
                transformation, firstFrame);
    }

    /**
     * @param bitmapPool   A pool of {@link android.graphics.Bitmap}s to speed up image decodes
     * @param gifDecoder   A decoder to use to read GIF data
     * @param transformation {@code A transformation to apply to each frame of the GIF}
     * @param firstFrame 第一帧, 使用它作为placeholder 直到后面的frame加载进来
     */
    @SuppressWarnings({"unused", "deprecation"})
    GifFrameLoader(BitmapPool bitmapPool,
                   RequestManager requestManager,
                   GifDecoder gifDecoder,
                   Handler handler,
                   RequestBuilder<Bitmap> requestBuilder,
                   Transformation<Bitmap> transformation,
                   Bitmap firstFrame) {

        this.requestManager = requestManager;
        if (handler == null) {
            // Uses the main looper, so frame messages and onFrameReady run on the main thread.
            handler = new Handler(Looper.getMainLooper(), new FrameHandler());
        }
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;

        this.gifDecoder = gifDecoder;

        // Must run after requestBuilder is assigned, because setFrameTransformation applies the
        // transformation to it.
        setFrameTransformation(transformation, firstFrame);
    }

    private static RequestBuilder<Bitmap> buildRequestBuilder(RequestManager requestManager,
                                                    int width, int height) {
        // Frames skip both the disk and memory caches and are decoded at width by height. Together
        // with the per-frame UuidKey signature, each request decodes afresh.
        return requestManager.asBitmap()
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE).skipMemoryCache(true).override(width, height));
    }

    private int getBitmapByteSize() {
        // Measures the displayed bitmap, which is firstFrame until a loaded frame replaces it.
        return Util.getBitmapByteSize(getCurrentFrame().getWidth(), getCurrentFrame().getHeight(),
                getCurrentFrame().getConfig());
    }

    /**
     * 开始加载frame
     */
    private void start() {
        // Keeps repeated starts while running from opening a second load chain.
        if (isRunning) {
            return;
        }
        isRunning = true;
        isCleared = false;

        loadNextFrame();
    }

    /**
     * 停止加载下一个frame
     */
    private void stop() {
        isRunning = false;
    }

    private void loadNextFrame() {
        // Returns when stopped or when a frame is already in flight. onFrameReady calls back here
        // after resetting isLoadPending, so the chain continues one frame at a time.
        if (!isRunning || isLoadPending) {
            return;
        }
        if (needsReset) {
            gifDecoder.resetFrameIndex();
            needsReset = false;
        }

        isLoadPending = true;
        // 下一帧的显示时间
        long targetTime = gifDecoder.getNextDelay() + SystemClock.uptimeMillis();
        // getNextDelay is read before advance moves the decoder. For example, with uptime 5000 and
        // a delay of 100, the new frame's message is timed for 5100 even if decoding finishes
        // earlier.
        gifDecoder.advance();
        // frameIndex is read after advance() has run; getCurrentIndex later reports this value.
        pendingTarget = new DelayTarget(handler, gifDecoder.getCurrentFrameIndex(), targetTime);
        // The clone keeps the shared builder free of the per-frame signature. The decoder itself
        // is passed as the model to load.
        requestBuilder
                // 每次获取frame都生成新的uuid
                .clone().apply(RequestOptions.signatureOf(new UuidKey()))
                .load(gifDecoder)
                .into(pendingTarget);
    }

    private void releaseFirstFrame() {
        // Returns the placeholder to the pool once and nulls it, so later calls do nothing.
        if (firstFrame != null) {
            bitmapPool.put(firstFrame);
            firstFrame = null;
        }
    }

    Bitmap getFirstFrame() {
        return firstFrame;
    }

    Transformation<Bitmap> getFrameTransformation() {
        return transformation;
    }

    int getLoopCount() {
        return gifDecoder.getTotalIterationCount();
    }

    /**
     * Takes effect at the next loadNextFrame, not on a load already pending.
     */
    void setNextStartFromFirstFrame() {
        needsReset = true;
    }

    @SuppressWarnings("deprecation")
    void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap firstFrame) {
        // Both arguments must be non-null. The transformation is also applied to requestBuilder,
        // so every later frame request uses it.
        this.transformation = Preconditions.checkNotNull(transformation);
        this.firstFrame = Preconditions.checkNotNull(firstFrame);
        requestBuilder = requestBuilder.apply(new RequestOptions().transform(transformation));
    }

    /**
     * 接收到新frame数据
     */
    @SuppressWarnings("WeakerAccess")
    void onFrameReady(DelayTarget delayTarget) {
        // After clear, a frame that still arrives is only released through the handler. No
        // callback is notified and no further load starts.
        if (isCleared) {
            // 需要清空, 发送消息 清除delayTarget data
            handler.obtainMessage(FrameHandler.MSG_CLEAR, delayTarget).sendToTarget();
            return;
        }

        // A target whose bitmap is null is skipped without notifying anyone, but the loop still
        // moves on to the next frame.
        if (delayTarget.getResource() != null) {
            releaseFirstFrame();
            // 保存上一个frame
            DelayTarget previous = currentFrame;
            // Replaced before the callbacks run, so a callback that calls getCurrentFrame sees the
            // new bitmap.
            currentFrame = delayTarget;

            // 通知所有callbacks 有新frame可用了
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                // Iterating from the end lets a callback unsubscribe itself during notification
                // without skipping the others.
                FrameCallback cb = callbacks.get(i);
                cb.onFrameReady();
            }

            // The old frame is cleared through a queued message, after the callbacks have already
            // switched to the new one.
            if (previous != null) {
                // 通知frame数据 清空上一个frame数据
                handler.obtainMessage(FrameHandler.MSG_CLEAR, previous).sendToTarget();
            }
        }

        // Reset before loadNextFrame, so its guard lets the next request through.
        isLoadPending = false;
        loadNextFrame();
    }

    /**
     * 订阅frame拉取, 如果拉取还没有开始, 则开始拉取
     *
     * @param callback 用于接收新frame数据的回调
     */
    void subscribe(FrameCallback callback) {
        if (isCleared) {
            throw new IllegalStateException("Cannot subscribe to a cleared frame loader");
        }
        // Captured before the add, so only the first subscriber starts loading.
        boolean start = callbacks.isEmpty();
        if (callbacks.contains(callback)) {
            throw new IllegalStateException("Cannot subscribe twice in a row");
        }
        callbacks.add(callback);
        if (start) {
            start();
        }
    }

    int getWidth() {
        return getCurrentFrame().getWidth();
    }

    /**
     * Removes the given callback and stops future frame loads if there are no more callbacks waiting
     * for frames.
     *
     * @param callback A previously added callback that may have
     *                 been passed to {@link #subscribe(com.bumptech.glide.load.resource.gif.GifFrameLoader.FrameCallback)} (or may
     *                 not have been if the caller is being defensive).
     */
    @SuppressWarnings({"ConstantConditions", "unused"})
    void unsubscribe(FrameCallback callback) {
        // Removing a callback that was never added does nothing. stop lets the pending frame
        // finish but requests no further one.
        callbacks.remove(callback);
        if (callbacks.isEmpty()) {
            stop();
        }
    }

    int getHeight() {
        return getCurrentFrame().getHeight();
    }

    int getSize() {
        // Total bytes are the decoder's own size plus the displayed bitmap's size.
        return gifDecoder.getByteSize() + getBitmapByteSize();
    }

    int getCurrentIndex() {
        // Returns -1 until a frame has loaded. After that it returns the decoder index recorded
        // when that frame was requested.
        return currentFrame != null ? currentFrame.frameIndex : -1;
    }

    /**
     * Returns a read-only view of the decoder's data buffer.
     */
    @SuppressWarnings("WeakerAccess")
    ByteBuffer getBuffer() {
        return gifDecoder.getData().asReadOnlyBuffer();
    }

    int getFrameCount() {
        return gifDecoder.getFrameCount();
    }

    void clear() {
        // Callbacks are dropped and the loop stopped before the targets are cleared.
        callbacks.clear();
        releaseFirstFrame();
        stop();

        if (currentFrame != null) {
            requestManager.clear(currentFrame);
            currentFrame = null;
        }
        if (pendingTarget != null) {
            requestManager.clear(pendingTarget);
            pendingTarget = null;
        }
        gifDecoder.clear();
        // Makes subscribe throw and makes onFrameReady discard frames that arrive late.
        isCleared = true;
    }

    @SuppressWarnings("WeakerAccess")
    Bitmap getCurrentFrame() {
        // Falls back to firstFrame before any frame has loaded, and returns null after clear.
        return currentFrame != null ? currentFrame.getResource() : firstFrame;
    }

    private class FrameHandler implements Handler.Callback {
        static final int MSG_DELAY = 1;
        static final int MSG_CLEAR = 2;

        FrameHandler() {
        }

        @Override
        public boolean handleMessage(Message msg) {
            // MSG_DELAY arrives at the frame's target time and hands the frame to onFrameReady.
            // MSG_CLEAR releases a frame no longer displayed. Any other message returns false,
            // meaning unhandled.
            if (msg.what == MSG_DELAY) {
                DelayTarget target = (DelayTarget) msg.obj;
                onFrameReady(target);
                return true;
            } else if (msg.what == MSG_CLEAR) {
                DelayTarget target = (DelayTarget) msg.obj;
                requestManager.clear(target);
            }
            return false;
        }
    }

    static class DelayTarget extends SimpleTarget<Bitmap> {
        private final Handler handler;
        final int frameIndex; // 帧索引
        private final long targetTime;
        /**
         * Set in onResourceReady before the message is sent, so onFrameReady can read it.
         */
        private Bitmap resource;

        DelayTarget(Handler handler, final int frameIndex, long targetTime) {
            this.handler = handler;
            this.frameIndex = frameIndex;
            this.targetTime = targetTime;
        }

        Bitmap getResource() {
            return resource;
        }

        @Override
        public void onResourceReady(Bitmap resource,
                                    com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
            this.resource = resource;
            Message msg = handler.obtainMessage(FrameHandler.MSG_DELAY, this);
            // Delivery is held until targetTime, so a frame decoded early waits out its delay,
            // while a frame already past its time is delivered as soon as the looper gets to it.
            handler.sendMessageAtTime(msg, targetTime);
        }
    }

    /**
     * Simple {@link Key} implementation with a new {@link UUID}
     * for every frame request.
     */
    static class UuidKey implements Key {
        private final UUID id;

        /**
         * A fresh random id per instance makes each frame request's signature differ from every
         * earlier one.
         */
        public UuidKey() {
            this(UUID.randomUUID());
        }

        UuidKey(UUID uuid) {
            id = uuid;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            throw new UnsupportedOperationException("Not implemented");
        }

        @Override
        public boolean equals(Object o) {
            // Equality depends only on the wrapped UUID, matching hashCode.
            if (o instanceof UuidKey) {
                UuidKey other = (UuidKey) o;
                return other.id.equals(this.id);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }
}
