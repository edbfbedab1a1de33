// Stand-in for Glide's com.bumptech.glide.load.EncodeStrategy (Glide is not served).
package com.bumptech.glide.load;

public enum EncodeStrategy {
    SOURCE, TRANSFORMED, NONE
}
