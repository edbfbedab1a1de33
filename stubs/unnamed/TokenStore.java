// Stand-in for Firebase Messaging's token Store (not served): the preferences tokens are saved in.
package unnamed;

import android.content.SharedPreferences;

public final class TokenStore {
    public SharedPreferences prefs;
}
