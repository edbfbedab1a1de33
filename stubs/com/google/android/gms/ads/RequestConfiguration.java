// Stand-in for com.google.android.gms.ads.RequestConfiguration (Mobile Ads is not served): the
// publisher privacy personalization state and its value (a()).
package com.google.android.gms.ads;

public class RequestConfiguration {
    public enum PublisherPrivacyPersonalizationState {
        DEFAULT(0), ENABLED(1), DISABLED(2);

        private final int value;

        PublisherPrivacyPersonalizationState(int value) {
            this.value = value;
        }

        public int a() {
            return value;
        }
    }
}
