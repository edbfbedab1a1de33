/*
 * Removes the AdOverlayInfoParcel.z entry keyed by the creation time given at construction. If an
 * entry was still present, it reports an Exception through exceptionReporter.d. Call always
 * returns null.
 */
package ads.overlay;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import services.ServiceRegistry;

import java.util.concurrent.Callable;

public final class OverlayCleanupTask implements Callable
{
    public final long creationTime;

    public OverlayCleanupTask(long creationTime)
    {
        this.creationTime = creationTime;
    }

    @Override
    public final Object call()
    {
        if (AdOverlayInfoParcel.z.remove(Long.valueOf(creationTime)) != null)
        {
            ServiceRegistry.instance.exceptionReporter.d("AdOverlayObjectsCleanupTask", new Exception("Key was non-null in AdOverlayObjectsCleanupTask"));
        }

        return null;
    }
}
