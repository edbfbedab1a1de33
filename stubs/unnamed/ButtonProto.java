// Stand-in for the Firebase In-App Messaging Button proto (FIAM internal, not served).
package unnamed;

public class ButtonProto {
    private static final ButtonProto DEFAULT_INSTANCE = new ButtonProto();
    public TextProto text;
    public String buttonHexColor = "";

    public static ButtonProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getButtonHexColor() {
        return buttonHexColor;
    }

    public boolean hasText() {
        return text != null;
    }

    public TextProto getText() {
        return text;
    }
}
