/*
 * Callback for fullscreen toggles and system UI visibility flag changes.
 */
package ads.overlay;

public interface VisibilityListener
{
    void onFullscreenChanged(boolean fullscreen);

    void onSystemUiVisibilityChanged(int visibility);
}
