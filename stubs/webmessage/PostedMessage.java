/* Stand-in for androidx.webkit's WebMessageCompat (library internal, invented name): a text or array-buffer message. */
package webmessage;

public class PostedMessage {
    public final String data;
    public final byte[] arrayBuffer;

    public PostedMessage(String data) {
        this.data = data;
        this.arrayBuffer = null;
    }

    public PostedMessage(byte[] arrayBuffer) {
        this.data = null;
        this.arrayBuffer = arrayBuffer;
    }
}
