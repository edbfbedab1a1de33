/*
 * Bundles the collaborators of one ad overlay into ten final fields, each set once by the
 * constructor. They include the config, the event listener, a callback, several ad objects and a
 * scheduled timeout future. No argument is checked for null.
 */
package ads.overlay;

import com.google.android.gms.internal.ads.ao;
import com.google.android.gms.internal.ads.bo;
import com.google.android.gms.internal.ads.d50;
import com.google.android.gms.internal.ads.iy;
import com.google.android.gms.internal.ads.j70;
import com.google.android.gms.internal.ads.js;

import config.AdConfig;

import java.util.concurrent.ScheduledFuture;

public final class OverlayComponents
{
    public final ActionCallback actionCallback;
    public final AdConfig adConfig;
    public final ao adRequest;
    public final iy adView;
    public final bo adRenderer;
    public final d50 adTimer;
    public final j70 adScheduler;
    public final js adSignals;
    public final ScheduledFuture timeoutTask;
    public final OverlayEventListener listener;

    /**
     * Parameters come in a different order from the field declarations, with listener second and
     * actionCallback sixth, so callers must follow this order rather than the fields'.
     */
    public OverlayComponents(AdConfig adConfig, OverlayEventListener listener, iy adView, ao adRequest, bo adRenderer, ActionCallback actionCallback, d50 adTimer, j70 adScheduler, js adSignals, ScheduledFuture timeoutTask)
    {
        this.adConfig = adConfig;
        this.listener = listener;
        this.adView = adView;
        this.adRequest = adRequest;
        this.adRenderer = adRenderer;
        this.actionCallback = actionCallback;
        this.adTimer = adTimer;
        this.adScheduler = adScheduler;
        this.adSignals = adSignals;
        this.timeoutTask = timeoutTask;
    }
}
