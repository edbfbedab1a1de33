// Stand-in for the Mobile Ads QueryInfoGenerationCallback (not served).
package unnamed;

public interface QueryInfoCallback {
    void onFailure(String message);
}
