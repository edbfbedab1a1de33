/* Stand-in for the gRPC GrpcUtil.getTransportFromPickResult (invented name session.SessionTracker). */
package session;

import report.SendReportListener;

public final class SessionTracker {
    public static CallTransport getTransport(SendReportListener result, boolean waitForReady) {
        return null;
    }
}

