/* Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Mobile Ads SDK, not served). */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
