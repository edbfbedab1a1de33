/* Stand-in for Firebase In-App Messaging's MessagesProto.Text (not served). */
package messages;

public final class TextData {
    public String text = "";
    public String hexColor = "";

    public String getText() {
        return text;
    }

    public String getHexColor() {
        return hexColor;
    }
}
