/*
 * Dispatches a tap in the ad debug menu by comparing the tapped index with the five indexes given
 * at construction. The debug-info item decodes the host's query string into a readable key-value
 * dialog with Share and Close buttons. The creative-preview and troubleshooting items queue a
 * DebugModeTask on executor yv.a. The shake and flick items choose between running a task directly
 * on yv.f and handing yv.f to a DebugModeRunnable queued on yv.a, depending on settings.f().
 */
package app.support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.xv;
import com.google.android.gms.internal.ads.yv;

import java.util.HashMap;
import java.util.Set;

import app.logging.AdsLogger;
import app.services.AdsServices;

public final class DebugMenuClickListener implements DialogInterface.OnClickListener {
    public final int creativePreviewIndex;
    public final int debugInfoIndex;
    public final DebugInfo host;
    public final int shakeIndex;
    public final int flickIndex;
    public final int troubleshootingIndex;

    public DebugMenuClickListener(DebugInfo debugInfo, int debugInfoIndex, int creativePreviewIndex, int troubleshootingIndex, int shakeIndex, int flickIndex) {
        this.host = debugInfo;
        this.debugInfoIndex = debugInfoIndex;
        this.creativePreviewIndex = creativePreviewIndex;
        this.troubleshootingIndex = troubleshootingIndex;
        this.shakeIndex = shakeIndex;
        this.flickIndex = flickIndex;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        DebugInfo debugInfo = this.host;
        qd0 settings = debugInfo.settings;
        // Indexes are compared in this order, so if two coincide the earlier branch wins; a which
        // that matches none does nothing.
        if (which == this.debugInfoIndex) {
            Context context = debugInfo.context;
            // A dialog needs an Activity context; with any other context the error is logged and
            // no dialog appears.
            if (!(context instanceof Activity)) {
                int level = AdsLog.DEFAULT_LEVEL;
                AdsLogger.error("Can not create dialog without Activity Context");
                return;
            }
            String queryAndParams = debugInfo.info;
            String message = "No debug information";
            if (!TextUtils.isEmpty(queryAndParams)) {
                // Plus signs become %20 so that form-encoded spaces decode as spaces when the
                // query is parsed.
                String replaceAll = queryAndParams.replaceAll("\\+", "%20");
                Uri.Builder builder = new Uri.Builder();
                builder.encodedQuery(replaceAll);
                Uri build = builder.build();
                StringBuilder sb = new StringBuilder();

                DebugUtils debugUtils = AdsServices.instance.utils;
                HashMap out = DebugUtils.parseQuery(build);
                // Each pair becomes "key = value" followed by a blank line, and the trim drops the
                // last newlines; for example a=1&b=x+y gives "a = 1", a blank line, then "b = x
                // y". Key order follows HashMap iteration.
                for (String str : (Set<String>) out.keySet()) {
                    sb.append(str).append(" = ").append((String) out.get(str)).append("\n\n");
                }
                String trim = sb.toString().trim();
                // If parsing yields no pairs, the "No debug information" placeholder stays as the
                // message.
                if (!TextUtils.isEmpty(trim)) {
                    message = trim;
                }
            }
            DebugUtils debugUtils2 = AdsServices.instance.utils;
            AlertDialog.Builder dialogBuilder = DebugUtils.createDialogBuilder(context);
            dialogBuilder.setMessage(message);
            dialogBuilder.setTitle("Ad Information");
            // The Share listener gets the same text the dialog shows.
            dialogBuilder.setPositiveButton("Share", new ShareDialogListener(debugInfo, 0, message));
            dialogBuilder.setNegativeButton("Close", CloseClickListener.INSTANCE);
            dialogBuilder.create().show();

        } else if (which == this.creativePreviewIndex) {
            int level = AdsLog.DEFAULT_LEVEL;
            AdsLogger.info("Debug mode [Creative Preview] selected.");
            yv.a.execute(new DebugModeTask(debugInfo, 1));
        } else if (which == this.troubleshootingIndex) {
            int level = AdsLog.DEFAULT_LEVEL;
            AdsLogger.info("Debug mode [Troubleshooting] selected.");
            yv.a.execute(new DebugModeTask(debugInfo, 2));
        } else if (which == this.shakeIndex) {
            // With settings.f() true, the shake item runs DebugModeTask mode 5 directly on yv.f;
            // otherwise it queues DebugModeRunnable mode 0 on yv.a and hands it yv.f. The flick
            // branch follows the same pattern with task mode 0 and runnable mode 1.
            xv targetExecutor = yv.f;
            xv fallbackExecutor = yv.a;
            if (settings.f()) {
                targetExecutor.execute(new DebugModeTask(debugInfo, 5));
            } else {
                fallbackExecutor.execute(new DebugModeRunnable(debugInfo, targetExecutor, 0));
            }
        } else if (which == this.flickIndex) {
            xv targetExecutor = yv.f;
            xv fallbackExecutor = yv.a;
            if (settings.f()) {
                targetExecutor.execute(new DebugModeTask(debugInfo, 0));
            } else {
                fallbackExecutor.execute(new DebugModeRunnable(debugInfo, targetExecutor, 1));
            }
        }
    }
}
