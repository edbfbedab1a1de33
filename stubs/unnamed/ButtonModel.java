// Stand-in for Firebase In-App Messaging's Button model.
package unnamed;

public final class ButtonModel {
    public final TextModel text;
    public final String buttonHexColor;

    public ButtonModel(TextModel text, String buttonHexColor) {
        this.text = text;
        this.buttonHexColor = buttonHexColor;
    }
}
