/* Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener (Mobile Ads SDK, not served). */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
