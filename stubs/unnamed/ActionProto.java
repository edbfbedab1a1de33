// Stand-in for the Firebase In-App Messaging Action proto (FIAM internal, not served).
package unnamed;

public class ActionProto {
    public String actionUrl = "";

    public String getActionUrl() {
        return actionUrl;
    }
}
