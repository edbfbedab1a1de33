/*
 * Specializes the overlay base for an overlay type fixed at construction. Type 4 logs that the
 * parcel is null or invalid, sets x to 4 and finishes b, skipping the base C0. Every other type
 * runs the base C0 unchanged.
 */
package ads.overlay;

import android.app.Activity;
import android.os.Bundle;

import app.support.AdsLog;

public final class OverlayActivity extends com.google.android.gms.ads.internal.overlay.b_2
{
    public final int overlayType;

    public OverlayActivity(Activity activity, int overlayType)
    {
        super(activity);
        this.overlayType = overlayType;
    }

    @Override
    public void C0(Bundle savedInstanceState)
    {
        switch (overlayType)
        {
            case 4:
                AdsLog.logVerbose("AdOverlayParcel is null or does not contain valid overlay type.");
                x = 4;
                b.finish();
                break;
            default:
                super.C0(savedInstanceState);
        }
    }
}
