/*
 * Mutable holder for native ad request settings: the no-argument constructor sets fixed defaults
 * and leaves mediaContent null, and the copy constructor takes all seven fields from another
 * instance, sharing its VideoOptions reference rather than copying it.
 */
package app.widget.layout;

import s4.VideoOptions;

public final class NativeAdOptions
{
    public boolean startMuted;

    public int adChoicesPlacement;

    public int imageOrientation;

    public boolean requestMultipleImages;

    public int mediaAspectRatio;

    public VideoOptions mediaContent;

    public boolean customControls;

    public NativeAdOptions()
    {
        startMuted = false;
        adChoicesPlacement = -1;
        imageOrientation = 0;
        requestMultipleImages = false;
        mediaAspectRatio = 1;
        customControls = false;
    }

    /**
     * Throws NullPointerException if previous is null, since its fields are read directly.
     */
    public NativeAdOptions(NativeAdOptions previous)
    {
        startMuted = previous.startMuted;
        adChoicesPlacement = previous.adChoicesPlacement;
        imageOrientation = previous.imageOrientation;
        requestMultipleImages = previous.requestMultipleImages;
        mediaAspectRatio = previous.mediaAspectRatio;
        mediaContent = previous.mediaContent;
        customControls = previous.customControls;
    }
}
