/*
 * Supplies configuration objects chosen by an index fixed at construction: index 0 builds a
 * LimitConfig with a one-day duration, and any other index returns a new Fallback.
 */
package app.inject;

import app.cache.LimitConfig;
import app.di.Provider;
import app.fallback.Fallback;
import app.text.Strings;

import java.util.concurrent.TimeUnit;

public final class EntryConfigProvider implements Provider {

    public final int providerIndex;

    public EntryConfigProvider(AppComponent component, int providerIndex) {
        this.providerIndex = providerIndex;
    }

    @Override
    public final Object get() {
        switch (providerIndex) {
            case 0: {
                // One day in milliseconds: 86,400,000.
                long toMillis = TimeUnit.DAYS.toMillis(1L);
                // Bit 1: limit set, bit 2: timeToLiveMillis set
                byte setFlags = (byte) ((byte) 1 | 2);
                // 1 | 2 evaluates to 3, so this check matches and the LimitConfig is returned with
                // toMillis.
                if (setFlags == 3) {
                    return new LimitConfig(toMillis);
                }
                StringBuilder missing = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    missing.append(" limit");
                }
                if ((setFlags & 2) == 0) {
                    missing.append(" timeToLiveMillis");
                }
                throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
            }
            // Every index other than 0, negatives included, yields a fresh Fallback on each call.
            default:
                return new Fallback();
        }
    }
}
