/*
 * Stands in for Glide's resource loader under an invented name: holds its context and delegate.
 */
package app.loader;

import android.content.Context;

public final class ContextDataLoader implements DataLoader {
    public final Context context;
    public final Object delegate;

    public ContextDataLoader(Context context, Object delegate) {
        this.context = context;
        this.delegate = delegate;
    }
}
