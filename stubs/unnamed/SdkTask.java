// Stand-in for the Mobile Ads background query task.
package unnamed;

import android.content.Context;

public final class SdkTask implements Runnable {
    public final Context context;
    public final AdConfig config;
    public final InfoCallback callback;
    public final byte kind;

    public SdkTask(Context context, AdConfig config, InfoCallback callback, byte kind) {
        this.context = context;
        this.config = config;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new AdInfoQuery(context, config.id, (byte) 0).queryAdInfo(callback);
    }
}
