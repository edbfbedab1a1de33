/* Stands in for the Mobile Ads SDK's OnInitializationCompleteListener (not served) under the
 * invented name adsdk.SdkReadyListener. */
package adsdk;

public interface SdkReadyListener {
    void onInitialized();
}
