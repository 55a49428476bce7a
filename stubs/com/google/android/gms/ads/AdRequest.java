/* Stand-in for the AdMob SDK com.google.android.gms.ads (AdRequest); no ad server is reachable
 * here, so a request carries nothing. Written from its callers. */
package com.google.android.gms.ads;

public final class AdRequest {

    /**
     * The answer to every load: no ad to show.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
