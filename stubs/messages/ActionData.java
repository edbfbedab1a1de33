/* Stand-in for Firebase In-App Messaging's MessagesProto.Action (not served). */
package messages;

public final class ActionData {
    public String actionUrl = "";

    public String getActionUrl() {
        return actionUrl;
    }
}
