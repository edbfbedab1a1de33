// Stand-in for a Google Mobile Ads deep-link handler callback.
package unnamed;

public interface DeepLinkHandler {
}
