// Stand-in for Firebase Messaging's Store.Token (not served).
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenEntry {
    public String token;

    public static String encode(long timestamp, String token, String appVersion) {
        try {
            JSONObject json = new JSONObject();
            json.put("token", token);
            json.put("appVersion", appVersion);
            json.put("timestamp", timestamp);
            return json.toString();
        } catch (JSONException e) {
            // The error is not logged, unlike Firebase Messaging.
            return null;
        }
    }
}
