/*
 * Builds a new object bound to the provider's Context on each d() call: kind 0 yields a
 * PrefsRegistry, and any other kind yields a ContextCache.
 */
package app.support;

import android.content.Context;

import com.google.android.gms.internal.ads.pz;
import com.google.android.gms.internal.ads.ql1;

import app.cache.ContextCache;

public final class CacheOrVolumeFactory implements ql1 {
    /**
     * Fixed in the constructor; only 0 is special-cased, so every other value, negative included,
     * selects ContextCache.
     */
    public final int kind;
    public final pz provider;

    public CacheOrVolumeFactory(pz provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    public final Object d() {
        switch (this.kind) {
            case 0:
                Context context = this.provider.a();
                return new PrefsRegistry(context);
            default:
                return new ContextCache(this.provider.a());
        }
    }
}
