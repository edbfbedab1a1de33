/* Stand-in for Glide's DataFetcher (obfuscated; Glide is not on the class path here). */
package com.bumptech.glide.load.data;

public interface d_2 {
}
