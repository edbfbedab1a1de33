/* Stand-in for Glide's AssetPathFetcher (obfuscated; Glide is not on the class path here): the asset to read. */
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class j_2 implements d_2 {
    public final AssetManager assets;
    public final String path;
    public final int kind;

    public j_2(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }
}
