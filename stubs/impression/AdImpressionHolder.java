/* Stand-in for Firebase In-App Messaging's display state (library internal, invented name): the impression timer's
 * message and listener, the display manager and its activity. */
package impression;

import android.app.Activity;

public class AdImpressionHolder {
    public final TimerState timerState = new TimerState();
    public final Manager manager = new Manager();
    public Activity activity;

    public static class TimerState {
        public Message message;
        public Object listener;
    }

    public static class Message {
        public final Info info = new Info();
    }

    public static class Info {
        public String name;
    }

    public static class Manager {
        public Object inAppMessage;
        public Object callbacks;

        public void dismiss(Activity activity) {
        }
    }
}
