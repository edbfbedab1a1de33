/* Stand-in for Firebase In-App Messaging's MessagesProto.Button (not served): the default
 * instance has no text and no colour. */
package messages;

public final class ButtonData {
    private static final ButtonData DEFAULT_INSTANCE = new ButtonData();
    public TextData text;
    public String buttonColor = "";

    public static ButtonData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public boolean hasText() {
        return text != null;
    }

    public TextData getText() {
        return text != null ? text : new TextData();
    }
}
