/* Stand-in for the AdMob SDK com.google.android.gms.ads.reward (RewardedVideoAd), written from its
 * caller MainActivity; MobileAds gives the no-fill implementation. */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();
}
