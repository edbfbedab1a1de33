// Stand-in for Firebase Messaging's start-service call (FCM is not served): nothing is started.
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Callable;

public final class IntentCallable implements Callable<Object> {
    public IntentCallable(Context context, Intent intent, byte kind) {
    }

    @Override
    public Object call() {
        return -1;
    }
}
