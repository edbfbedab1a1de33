/* Stand-in for the ads logging utility (app.support.AdsLog, kept out of the build): verbose logging. */
package app.support;

import android.util.Log;

import logging.AdsLogger;

public abstract class AdsLog extends AdsLogger {
    public static final int DEFAULT_LEVEL = 3;

    public static void logVerbose(String message) {
        Log.v("Ads", message);
    }
}

