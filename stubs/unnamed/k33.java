// Stand-in for androidx.webkit's WebViewProviderFactory (webkit is not served): the boundary objects
// of the WebView support library.
package unnamed;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface k33 {
    StaticsBoundaryInterface getStatics();

    WebViewProviderBoundaryInterface createWebView(WebView webview);

    ProfileStoreBoundaryInterface getProfileStore();

    String[] i();
}
