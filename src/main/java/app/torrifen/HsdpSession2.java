/*
 * Carries one session's fixed settings, headers, payload and keys, plus a detached flag and a
 * window size that the listeners update.
 */
package app.torrifen;

import java.util.Map;

public final class HsdpSession2 {
    public final String sessionKey;
    public final String sessionName;
    public final HsdpCallback settings;
    public final Map headers;
    public final boolean secure;
    public final long expiresAt;
    public boolean detached = false;
    /**
     * Width and height are in pixels and are overwritten by both listeners before each call to
     * show.
     */
    public int width;
    public int height;
    public final byte[] payload;
    /**
     * This key is what removeSession uses to drop the session from sessionsByKey.
     */
    public final String activityKey;
    
    public HsdpSession2(String sessionKey, String sessionName, HsdpCallback settings, Map headers, boolean secure, long expiresAt, int width, int height, byte[] payload, String activityKey) {
        this.sessionKey = sessionKey;
        this.sessionName = sessionName;
        this.settings = settings;
        this.headers = headers;
        this.secure = secure;
        this.expiresAt = expiresAt;
        this.width = width;
        this.height = height;
        this.payload = payload;
        this.activityKey = activityKey;
    }
}
