// Stand-in for androidx.webkit's WebViewFeatureInternal constants (not served); no WebView here.
package unnamed;

public final class WebViewFeatures {
    public static final Feature webMessageArrayBuffer = new Feature();

    public static final class Feature {
        public boolean isSupportedByWebView() {
            return false;
        }
    }
}
