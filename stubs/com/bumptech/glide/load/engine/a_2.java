/* Stand-in for Glide's DecodeJob factory (obfuscated; Glide is not on the class path here): the disk-cache provider
 * and the job pool. */
package com.bumptech.glide.load.engine;

import cache.CacheProvider;
import unnamed.ObjectPool;

public class a_2 {
    public final CacheProvider cacheProvider;
    public final ObjectPool pool;

    public a_2(CacheProvider cacheProvider, ObjectPool pool) {
        this.cacheProvider = cacheProvider;
        this.pool = pool;
    }
}
