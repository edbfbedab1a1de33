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

    /** The request code comes from the last intent with its extras, so each route keeps its own extras. */
    public PendingIntent build() {
        int requestCode = stack.editIntentAt(stack.getIntentCount() - 1).toUri(0).hashCode();
        return stack.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
