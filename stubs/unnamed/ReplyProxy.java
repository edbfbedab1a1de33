// Stand-in for androidx.webkit's JavaScriptReplyProxy.
package unnamed;

public interface ReplyProxy {
}
