/*
 * Result of CustomBroadcastReceiver.screenCall: what to do with the call, why, the list entry or
 * number it matched, and the code that goes into the call log (BlacklistDatabase.logBlockedCall).
 */
package obvovia.brivivan;

public final class ScreeningVerdict {
    public final CustomBroadcastReceiver.ScreeningAction action;
    public final CustomBroadcastReceiver.ScreeningReason reason;
    public final String label;
    public final int logDetail;

    public ScreeningVerdict(CustomBroadcastReceiver.ScreeningAction action,
            CustomBroadcastReceiver.ScreeningReason reason, String label, int logDetail) {
        this.action = action;
        this.reason = reason;
        this.label = label;
        this.logDetail = logDetail;
    }
}
