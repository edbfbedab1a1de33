/*
 * Stand-in for a Firebase In-App Messaging triggering condition (obfuscated, not served):
 * l = the built-in trigger, k = the analytics event whose l() is its name.
 */
package ea;

public class i_2 {
    public Object trigger = "";
    public final Event event = new Event();

    public Object l() {
        return trigger;
    }

    public Event k() {
        return event;
    }

    public static class Event {
        public String name = "";

        public String l() {
            return name;
        }
    }
}
