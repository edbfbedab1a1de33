/*
 * Saves the shake, flick or none choice that another listener recorded in the shared
 * AtomicInteger, then reopens the debug dialog. The which argument is ignored, and the dialog
 * reopens whatever the selection holds.
 */
package app.support;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.zzedl;

import java.util.concurrent.atomic.AtomicInteger;

public final class ShakeFlickClickListener implements DialogInterface.OnClickListener {
    public final int noneId;
    public final int shakeId;
    public final int flickId;
    public final DebugInfo host;
    public final AtomicInteger selection;

    public ShakeFlickClickListener(DebugInfo debugInfo, AtomicInteger selection, int noneId, int shakeId, int flickId) {
        this.host = debugInfo;
        this.selection = selection;
        this.noneId = noneId;
        this.shakeId = shakeId;
        this.flickId = flickId;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        DebugInfo debugInfo = this.host;
        qd0 settings = debugInfo.settings;
        // noneId is checked first, so it leaves settings unchanged even if it equals shakeId or
        // flickId; any value matching no id saves NONE.
        if (this.selection.get() != this.noneId) {
            if (this.selection.get() == this.shakeId) {
                settings.h(zzedl.SHAKE, true);
            } else if (this.selection.get() == this.flickId) {
                settings.h(zzedl.FLICK, true);
            } else {
                settings.h(zzedl.NONE, true);
            }
        }
        debugInfo.showDebugDialog();
    }
}
