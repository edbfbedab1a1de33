// Stand-in for androidx.webkit's WebMessageCompat: a string or array-buffer message.
package unnamed;

public final class WebMessageData {
    public final String data;
    public final byte[] arrayBuffer;

    public WebMessageData(String data) {
        this.data = data;
        this.arrayBuffer = null;
    }

    public WebMessageData(byte[] arrayBuffer) {
        this.data = null;
        this.arrayBuffer = arrayBuffer;
    }
}
