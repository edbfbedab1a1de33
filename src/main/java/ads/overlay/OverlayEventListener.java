/*
 * Receives eleven overlay notifications, from creation through destruction, with orientation
 * changes carrying one int value.
 */
package ads.overlay;

public interface OverlayEventListener
{
    void onOverlayOpened();
    void onOverlayClosed();
    void onOverlayResumed();
    void onOverlayPaused();
    void onOverlayDismissed();
    void onOverlayOrientationChanged(int i);
    void onOverlayStarted();
    void onOverlayStopped();
    void onOverlayCreated();
    void onOverlayDestroyed();
    void onOverlayRefreshed();
}
