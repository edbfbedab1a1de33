/*
 * Stand-in for the Play Core deep-link service factory (Google Play services internals, not
 * served here): no service is ever created.
 */
package com.google.android.play.core.hsdp.service;

import android.content.Context;

public final class HsdpDeepLinkServiceFactory {
    private HsdpDeepLinkServiceFactory() {
    }

    public static Object _lambda$createInternal$1(Context context) {
        return null;
    }
}
