/* Stand-in for the AdMob SDK com.google.android.gms.ads (AdListener), written from its caller
 * MainActivity. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
