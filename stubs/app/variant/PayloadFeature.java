/* Stand-in for androidx.webkit's WEB_MESSAGE_ARRAY_BUFFER feature (library internal, named in VariantHolder's
 * package): no WebView here supports it. */
package app.variant;

public final class PayloadFeature {
    public static final PayloadFeature instance = new PayloadFeature();

    public boolean isSupported() {
        return false;
    }
}
