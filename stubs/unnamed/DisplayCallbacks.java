// Stand-in for the callbacks a displayed Firebase in-app message reports to (FIAM internal, not served).
package unnamed;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

public interface DisplayCallbacks extends FirebaseInAppMessagingDisplayCallbacks {
    void onImpression();
}
