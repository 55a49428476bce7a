/* Stand-in for the AdMob SDK com.google.android.gms.ads (NativeExpressAdView); no ad server is
 * reachable here, so the view stays empty and every load answers "no fill". Written from its
 * callers (MainActivity and its layout). */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    /**
     * The layout's ad size and unit attributes are ignored here, whereas the SDK's view reads
     * them.
     */
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Answers "no fill" on the main thread to the listener set when the answer runs, so a listener
     * set right after this call still hears it.
     */
    public void loadAd(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * No ad is ever shown, so there is nothing to pause or resume.
     */
    public void pause() {
    }

    public void resume() {
    }

    /**
     * Drops the listener, so an answer still on its way is not delivered.
     */
    public void destroy() {
        adListener = null;
    }
}
