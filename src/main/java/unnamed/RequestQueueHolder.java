/*
 * Holds the one request queue of the number analysis requests, made on first use with the
 * application context so that it outlives any screen.
 */
package unnamed;

import android.content.Context;

public final class RequestQueueHolder {
    public static RequestQueueHolder instance;
    public final RequestDispatcher queue;

    private RequestQueueHolder(Context context) {
        this.queue = new RequestDispatcher(context.getApplicationContext());
    }

    public static synchronized RequestQueueHolder getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueHolder(context);
        }
        return instance;
    }
}
