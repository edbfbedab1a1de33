/*
 * Stand-in for com.google.android.ump.ConsentRequestParameters (Google User Messaging Platform,
 * not served here): carries nothing.
 */
package com.google.android.ump;

public final class ConsentRequestParameters {
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
