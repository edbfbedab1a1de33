/*
 * Gates verbose ad logging on both the logger's level check and a runtime flag, and sends messages
 * longer than 4000 characters out as several log entries instead of one.
 */
package app.support;

import android.util.Log;

import com.google.android.gms.internal.ads.ul;
import com.google.android.gms.internal.ads.yz0;
import com.google.android.gms.internal.ads.zz0;

import logging.AdsLogger;
import app.text.ChunkSplitter;

public abstract class AdsLog extends AdsLogger {
    public static final int DEFAULT_LEVEL;

    static {
        DEFAULT_LEVEL = 0;
    }

    /**
     * True only when level 2, the Android verbose level, is loggable and the ul.a flag reads true;
     * every logging method here checks this first.
     */
    public static boolean isVerbose() {
       return AdsLogger.isLoggable(2) && (Boolean) ul.a.r();
    }

    public static void logVerbose(String message) {
        if (isVerbose()) {
            // A null message or one of up to 4000 characters goes out in a single call.
            if (message == null || message.length() <= 4000) {
                Log.v("Ads", message);
                return;
            }

            // Longer messages are split by the shared splitter; remaining works as a first-chunk
            // flag, so the first chunk is tagged Ads and every later chunk Ads-cont.
            ChunkSplitter splitter = AdsLogger.splitter;
            yz0 it = (yz0) ((zz0) splitter.strategy).h(splitter, message);
            int remaining = 1;
            while (it.hasNext()) {
                String chunk = (String) it.next();
                if (remaining != 0) {
                    remaining = 0;
                    Log.v("Ads", chunk);
                } else {
                    Log.v("Ads-cont", chunk);
                }
            }
        }
    }

    public static void logVerboseWithError(String message, Throwable throwable) {
        if (isVerbose()) {
            Log.v("Ads", message, throwable);
        }
    }
}
