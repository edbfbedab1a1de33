/* Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (Mobile Ads SDK, not served). */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
