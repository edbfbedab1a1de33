/*
 * Single no-argument callback, held by OverlayComponents until something invokes it.
 */
package ads.overlay;

public interface ActionCallback
{
    void invoke();
}
