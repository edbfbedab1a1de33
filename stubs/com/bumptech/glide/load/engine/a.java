// Stand-in for a Glide engine job class (Glide is not served).
package com.bumptech.glide.load.engine;

public class a {
    public final Object diskCacheProvider;
    public final Object pool;

    public a(Object diskCacheProvider, Object pool) {
        this.diskCacheProvider = diskCacheProvider;
        this.pool = pool;
    }
}
