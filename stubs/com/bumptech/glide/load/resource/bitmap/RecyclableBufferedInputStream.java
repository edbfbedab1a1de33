// Stand-in for Glide's RecyclableBufferedInputStream (Glide is not served): b() releases the buffer.
package com.bumptech.glide.load.resource.bitmap;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class RecyclableBufferedInputStream extends BufferedInputStream {
    public final Object pool;

    public RecyclableBufferedInputStream(InputStream in, Object pool) {
        super(in);
        this.pool = pool;
    }

    public synchronized void b() {
        marklimit = buf.length;
    }
}
