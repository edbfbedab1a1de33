/* Stand-in for androidx.webkit's WebMessageListener (library internal, invented name). */
package webmessage;

import android.net.Uri;
import android.webkit.WebView;
import app.variant.ReplyProxy;

public interface PostMessageListener {
    void onPostMessage(WebView view, PostedMessage message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy);
}
