/*
 * Base for image-load targets: subclasses must implement onResourceReady and onLoadCleared,
 * onLoadPlaceholder defaults to doing nothing, and the lifecycle callbacks are final and empty, so
 * subclasses cannot react to start, stop or destroy.
 */
package app.image.target;

import android.graphics.drawable.Drawable;

import r3.LifecycleListener;

import u3.Request;

import y3.SizeUtils;

public abstract class SizedTarget
        implements LifecycleListener
{
    public final int width, height;

    public Request request;

    public SizedTarget()
    {
        // Both sides start at Integer.MIN_VALUE; if SizeUtils.isValid rejects that pair,
        // construction fails with IllegalArgumentException.
        int width = Integer.MIN_VALUE;
        int height = Integer.MIN_VALUE;

        if (!SizeUtils.isValid(width, height))
        {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, " +
                            "but given width: " + width + " and height: " + height);
        }

        this.width = width;
        this.height = height;
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onStop() {}

    @Override
    public final void onDestroy() {}

    public abstract void onResourceReady(Object data);

    public void onLoadPlaceholder(Drawable placeholder) {}

    public abstract void onLoadCleared(Drawable placeholder);
}
