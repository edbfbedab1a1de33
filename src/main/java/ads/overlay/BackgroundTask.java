/*
 * Runs one of three background jobs, chosen by the constructor that built it. The first blurs a
 * cached bitmap for an overlay. The second configures the CSI reporter under a request's lock. The
 * third reads whether the advertising ID is a fake for debug logging and stores that result. Each
 * constructor fixes taskType and payload, and run casts payload back according to taskType. The
 * blur falls back to the plain bitmap on a RuntimeException, and the other two jobs log the
 * exceptions they catch instead of throwing them.
 */
package ads.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.internal.ads.rv;
import com.google.android.gms.internal.ads.s6_2;
import com.google.android.gms.internal.ads.yu;
import com.google.android.gms.internal.play_billing.e0_2;

import advertising.AdIdInfo;
import app.support.BackgroundRunnable;
import app.support.BitmapCache;
import app.support.DebugUtils;
import logging.ClientLog;
import logging.DebugLogging;
import services.ServiceRegistry;

import java.io.IOException;
import java.util.Objects;

public final class BackgroundTask extends BackgroundRunnable
{

    public final Object payload;
    /**
     * 0 for the overlay constructor, 1 for the rv constructor, 2 for the Context constructor; run
     * treats every value other than 0 and 1 as the Context job.
     */
    public final int taskType;

    public BackgroundTask(com.google.android.gms.ads.internal.overlay.b_2 appActivity)
    {
        super(0);
        this.taskType = 0;
        this.payload = appActivity;
    }

    public BackgroundTask(rv req)
    {
        super(0);
        this.taskType = 1;
        // Only this constructor rejects a null payload up front.
        Objects.requireNonNull(req);
        this.payload = req;
    }

    public BackgroundTask(Context ctx)
    {
        super(0);
        this.taskType = 2;
        this.payload = ctx;
    }

    @Override
    public final void run()
    {
        switch (taskType)
        {
            case 0:
                com.google.android.gms.ads.internal.overlay.b_2 activity;
                {
                    activity = (com.google.android.gms.ads.internal.overlay.b_2) payload;
                    BitmapCache cache = ServiceRegistry.instance.bitmapCache;

                    Integer icRes = activity.c.o.f;
                    Bitmap bitmap = (Bitmap) cache.bitmaps.get(icRes);
                    // With no bitmap cached under activity.c.o.f the job ends without posting
                    // anything.
                    if (bitmap == null) break;

                    BitmapDrawable drawable;
                    zzl appConfig = activity.c.o;
                    Context context = activity.b;
                    // Blurs only when appConfig.d is set and appConfig.e lies in (0, 25], the
                    // radius range ScriptIntrinsicBlur accepts; an e of 0 or 30 yields the
                    // unblurred bitmap.
                    if ((!appConfig.d) || ((appConfig.e<=0f) || (appConfig.e>25.0f)))
                    {
                        drawable = new BitmapDrawable(context.getResources(), bitmap);
                    }
                    else
                    {
                        RenderScript rs = null;
                        try
                        {
                            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                            Bitmap blurredBitmap = Bitmap.createBitmap(resizedBitmap);
                            rs = RenderScript.create(context);
                            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                            Allocation tmpIn = Allocation.createFromBitmap(rs, resizedBitmap);
                            Allocation tmpOut = Allocation.createFromBitmap(rs, blurredBitmap);
                            // The range check above guarantees the radius passed here is one
                            // setRadius accepts.
                            theIntrinsic.setRadius(appConfig.e);
                            theIntrinsic.setInput(tmpIn);
                            theIntrinsic.forEach(tmpOut);
                            tmpOut.copyTo(blurredBitmap);
                            tmpIn.destroy();
                            tmpOut.destroy();
                            theIntrinsic.destroy();
                            drawable = new BitmapDrawable(context.getResources(), blurredBitmap);
                        }
                        catch (RuntimeException e)
                        {
                            // Any RuntimeException from scaling or RenderScript falls back to the
                            // unblurred cached bitmap.
                            drawable = new BitmapDrawable(context.getResources(), bitmap);
                        }
                        finally
                        {
                            // Releases the RenderScript context whether or not the blur succeeded;
                            // rs stays null if creation itself threw.
                            if (rs != null) rs.destroy();
                        }
                    }

                    // Hands the drawable, blurred or not, to DebugUtils.handler inside an e0_2
                    // built with mode 2.
                    DebugUtils.handler.post(new e0_2(this, 2, drawable));
                }
                break;

            case 1:
                rv req = (rv) payload;
                yu csiParams = new yu(req.e, req.f.a);
                // Calls s6_2.r while holding req.a so it cannot interleave with other code locking
                // that object; an IllegalArgumentException is logged as a warning and the job ends
                // normally.
                synchronized (req.a)
                {
                    try
                    {
                        s6_2 configurator = ServiceRegistry.instance.csiConfigurator;
                        s6_2.r(req.h, csiParams);
                    }
                    catch (IllegalArgumentException e)
                    {
                        ClientLog.logWarning("Cannot config CSI reporter.", e);
                    }
                }
                break;

            default:
                Context ctx = (Context) payload;
                // Starts false, so any of the four caught exceptions leaves debug logging
                // disabled.
                boolean isAdIdFakeForDebugLogging = false;
                try
                {
                    isAdIdFakeForDebugLogging = AdIdInfo.isFakeForDebugLogging(ctx);
                }
                catch (IOException | IllegalStateException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException exception)
                {
                    ClientLog.logError("Fail to get isAdIdFakeForDebugLogging", exception);
                }

                // Sets both flags under DebugLogging.lock so a reader taking the same lock never
                // sees initialized true alongside a stale enabled value.
                synchronized (DebugLogging.lock)
                {
                    DebugLogging.initialized = true;
                    DebugLogging.enabled = isAdIdFakeForDebugLogging;
                }

                // 38 is the length of the fixed prefix, so the buffer fits exactly: 42 characters
                // for true, 43 for false.
                String logMessage = new StringBuilder(38 + String.valueOf(isAdIdFakeForDebugLogging).length())
                        .append("Update ad debug logging enablement as ").append(isAdIdFakeForDebugLogging)
                        .toString();
                ClientLog.logInfo(logMessage);
        }
    }
}
