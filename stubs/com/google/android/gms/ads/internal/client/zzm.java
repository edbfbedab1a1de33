// Stand-in for the Mobile Ads AdRequestParcel under its obfuscated name (Mobile Ads is not served).
package com.google.android.gms.ads.internal.client;

import android.os.Bundle;

import java.util.List;

public class zzm {
    /**
     * Stores none of its arguments, unlike the SDK's request parcel, which keeps its fields.
     */
    public zzm(int versionCode, long birthday, Bundle extras, int gender, List keywords, boolean isTestDevice,
               int tagForChildDirectedTreatment, boolean manualImpressionsEnabled, Object publisherProvidedId,
               Object searchAdRequest, Object location, Object contentUrl, Bundle networkExtras,
               Bundle customTargeting, List categoryExclusions, Object requestAgent, Object requestPackage,
               boolean isDesignedForFamilies, Object adInfo, int tagForUnderAgeOfConsent, Object maxAdContentRating,
               List neighboringContentUrls, int httpTimeoutMillis, Object adString, int publisherPrivacyPersonalizationState,
               long requestTimeMillis, long wbvLatencyMillis, int collapsibleBannerRequestType) {
    }
}
