/* Stands in for an internal class of Firebase In-App Messaging (not served): an event waiting to be logged. */
package dispatch;

public class PendingEvent {
    public Object payload;
    public int state;
}
