// Stand-in for Firebase Messaging's WithinAppServiceConnection (FCM is not served): no messaging
// service is bound, so every bind finishes at once.
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class ServiceBinder {
    public ServiceBinder(Context context) {
    }

    public Task2 bind(Intent intent) {
        return Tasks.forResult(null);
    }
}
