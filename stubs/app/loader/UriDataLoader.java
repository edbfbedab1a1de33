/*
 * Stands in for Glide's uri loader under an invented name: holds its context and kind.
 */
package app.loader;

import android.content.Context;

public final class UriDataLoader implements DataLoader {
    public final Context context;
    public final int kind;

    public UriDataLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
