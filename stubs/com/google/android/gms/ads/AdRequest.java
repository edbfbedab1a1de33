/* Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads SDK, not served here). */
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code the stand-ins report for every load: no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
