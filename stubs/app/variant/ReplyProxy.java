/* Stand-in for androidx.webkit's JavaScriptReplyProxyImpl (library internal, named in VariantHolder's package). */
package app.variant;

public class ReplyProxy {
    public final Object boundary;

    public ReplyProxy(Object boundary) {
        this.boundary = boundary;
    }
}
