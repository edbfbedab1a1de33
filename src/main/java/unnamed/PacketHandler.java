/*
 * Receives requests with a session and reply callback, incoming tagged packets, and a close
 * notification.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzat;

public interface PacketHandler {
    void onRequest(Request request, Session session, Callback callback);

    void onClosed();

    void onPacket(int tag, Packet p) throws zzat;
}
