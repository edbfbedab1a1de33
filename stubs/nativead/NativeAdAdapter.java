/* Stand-in for a mediation native-ad adapter (library internal, invented name): callback = the mediation callback. */
package nativead;

public class NativeAdAdapter {
    public Callback callback;

    public interface Callback {
        void onVideoPlay();

        void onVideoPause();

        void onVideoComplete();
    }
}
