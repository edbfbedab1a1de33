/* Stands in for an internal class of Firebase In-App Messaging (not served) that androidx.room.y_2 kind 7 uses: holds the transport. */
package events;

public class EventDispatcher {
    public Holder transportHolder;

    public static class Holder {
        public Object a;
    }
}
