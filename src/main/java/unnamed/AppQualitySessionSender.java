/*
 * Sends session events as JSON through the transport named FIREBASE_APPQUALITY_SESSION, scheduling
 * each at default priority.
 */
package unnamed;

import com.google.android.datatransport.Priority;

public final class AppQualitySessionSender {
    public final InstanceProvider transportProvider;

    public AppQualitySessionSender(InstanceProvider transportProvider) {
        // getClass() makes construction fail with NullPointerException when the provider is null.
        transportProvider.getClass();
        this.transportProvider = transportProvider;
    }

    public final void sendSession(SessionEvent session) {
        ((EventTransportFactoryImpl) ((EventTransportFactory) this.transportProvider.get())).getTransport("FIREBASE_APPQUALITY_SESSION", new EncodingName("json"), new ErrorHandler(this)).schedule(new TransportEvent(session, Priority.DEFAULT, null), new ScheduleCallback((byte) 8));
    }
}
