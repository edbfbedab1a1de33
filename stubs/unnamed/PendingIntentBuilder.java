/*
 * androidx.core.app.TaskStackBuilder under the app's invented name: wraps a real one
 * (setComponent = addParentStack, setIntent = addNextIntent, build = getPendingIntent).
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.TaskStackBuilder;

public class PendingIntentBuilder {
    public final Context context;
    private final TaskStackBuilder stack;

    public PendingIntentBuilder(Context context) {
        this.context = context;
        this.stack = TaskStackBuilder.create(context);
    }

    public PendingIntentBuilder setComponent(ComponentName component) {
        stack.addParentStack(component);
        return this;
    }

    public PendingIntentBuilder setIntent(Intent intent) {
        stack.addNextIntent(intent);
        return this;
    }

    public PendingIntent build() {
        return stack.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
