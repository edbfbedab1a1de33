/*
 * RelativeLayout that passes every touch it intercepts to a DebugInfo built from the ad unit ID,
 * name and description, unless interceptDisabled is set.
 */
package ads.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.support.DebugInfo;

public final class TouchInterceptLayout extends RelativeLayout
{
    public boolean interceptDisabled;

    public final DebugInfo overlayController;

    public TouchInterceptLayout(Context context, String adUnitId, String name, String description)
    {
        super(context);

        DebugInfo notificationController = new DebugInfo(context);
        notificationController.adUnitId = adUnitId;
        this.overlayController = notificationController;
        notificationController.name = name;
        notificationController.description = description;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent)
    {
        if (!interceptDisabled)
        {
            overlayController.onTouch(motionEvent);
        }
        // Always returns false, so touches still reach child views whether or not they were
        // observed.
        return false;
    }
}
