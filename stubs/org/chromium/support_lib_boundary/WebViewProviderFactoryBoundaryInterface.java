// Stand-in for org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface (androidx.webkit
// boundary, not served).
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

/**
 * Declares only four of the boundary's methods; the real interface also has others, such as
 * getTracingController and getProxyController.
 */
public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler getStatics();

    InvocationHandler createWebView(WebView webview);

    InvocationHandler getProfileStore();

    String[] getSupportedFeatures();
}
