// Stand-in for the Firebase In-App Messaging Text proto (FIAM internal, not served).
package unnamed;

public class TextProto {
    public String text = "";
    public String hexColor = "";

    public String getText() {
        return text;
    }

    public String getHexColor() {
        return hexColor;
    }
}
