// Stand-in for Firebase Messaging's FcmBroadcastProcessor that delivers NEW_TOKEN (not served): no
// messaging service is reached here.
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class NewTokenDispatcher {
    public NewTokenDispatcher(Context context) {
    }

    public void handleIntent(Intent intent) {
    }
}
