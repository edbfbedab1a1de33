// Stand-in for the Mobile Ads SDKCore WebView handle.
package unnamed;

public class WebViewHandle {
}
