/* Stand-in for the ads logger's text splitter (Guava Splitter under an invented name): its strategy. */
package app.text;

import com.google.android.gms.internal.ads.zz0;

public class ChunkSplitter {
    public final Object strategy = new zz0();
}
