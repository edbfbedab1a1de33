/* Stands in for an internal class of Firebase In-App Messaging (not served): the event logger androidx.room.y_2 kind 18 writes to. */
package dispatch;

public class EventLogger {
    public void log(Object payload, int state) {
    }
}
