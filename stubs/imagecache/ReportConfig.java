/* Stand-in for the Glide builder context holder (invented name imagecache.ReportConfig). */
package imagecache;

import android.content.Context;

public class ReportConfig {
    public Context appContext;

    public ReportConfig() {
    }

    public ReportConfig(Context context, int kind) {
        this.appContext = context.getApplicationContext();
    }
}
