/*
 * A FrameLayout whose setImageScaleType and setMediaContent accept their argument and ignore it,
 * so calling them changes nothing.
 */
package app.widget.layout;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import s4.MediaContent;

public final class NativeAdView
        extends FrameLayout
{
    public NativeAdView(Context c)
    {
        super(c);
    }

    public void setImageScaleType(ImageView.ScaleType s) {}

    public void setMediaContent(MediaContent c) {}
}
