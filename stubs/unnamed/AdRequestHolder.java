// Stand-in for Firebase Messaging's topic operation queue store (not served): the queue and the
// preferences it is saved to.
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

public final class AdRequestHolder {
    public final ArrayDeque<String> topicQueue = new ArrayDeque<>();
    public SharedPreferences prefs;
}
