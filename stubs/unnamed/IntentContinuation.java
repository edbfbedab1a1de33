// Stand-in for Firebase Messaging's fallback-to-bind continuation (FCM is not served): the first
// result stands.
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class IntentContinuation implements Task2.Continuation {
    public IntentContinuation(Context context, Intent intent, boolean foreground) {
    }

    @Override
    public Object then(Task2 task) {
        return task;
    }
}
