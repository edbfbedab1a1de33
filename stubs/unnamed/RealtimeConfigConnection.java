// Stand-in for Remote Config's realtime ConfigRealtimeHttpClient (not served).
package unnamed;

import java.net.HttpURLConnection;

public abstract class RealtimeConfigConnection {
    public String namespace;

    public abstract String buildUrl(String namespace);

    public abstract void setRequestParams(HttpURLConnection connection, String installationId, String token);
}
