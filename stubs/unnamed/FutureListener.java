// Stand-in for Guava's FutureCallback as the Mobile Ads signal code uses it.
package unnamed;

public interface FutureListener {
    void onWebViewInitialized(Object result);

    void onWebViewInitFailed(Throwable error);
}
