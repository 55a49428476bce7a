/* Stand-in for the AdMob SDK com.google.android.gms.ads.reward (RewardItem), written from its caller
 * MainActivity, which names the type only; no reward is ever given here. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
