/*
 * Runs one of three session jobs chosen by mode. Mode 0 records each package in the session's
 * overlay map as a pending failure with code 4 and subcode 5 in the "hsdp_report_cache"
 * preferences. Mode 1 reads those entries back, parses them into BindingFailure objects and, if
 * any parse, hands the list to the session's executor in a DispatchJob tagged 6. Any other mode
 * dismisses every overlay with 4 and empties the map. Reads and updates of the pending set are
 * synchronized on HsdpReportCache.class so concurrent read-copy-write updates do not lose entries.
 */
package app.torrifen;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jobs.DispatchJob;

public final class CacheTask implements Runnable {
    public final HsdpSession owner;
    public final int mode;

    public CacheTask(HsdpSession hsdpSession, int i) {
        this.mode = i;
        this.owner = hsdpSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                HsdpSession hsdpClientImpl = this.owner;
                Iterator it = ((AbstractMap) hsdpClientImpl.overlays).keySet().iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    Context context = hsdpClientImpl.context;
                    synchronized (HsdpReportCache.class) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("hsdp_report_cache", 0);
                        Set stringSet = sharedPreferences.getStringSet("pending_reports", new HashSet());
                        // The set returned by getStringSet must not be modified in place, so it is
                        // copied, and the new instance is what gets written back.
                        HashSet hashSet = new HashSet(stringSet);
                        // Cached entries have the form "package:code:subcode".
                        hashSet.add(str + ":" + 4 + ":" + 5);
                        sharedPreferences.edit().putStringSet("pending_reports", hashSet).apply();
                    }
                }
                return;
            case 1:
                HsdpSession hsdpClientImpl2 = this.owner;
                Context context2 = hsdpClientImpl2.context;
                ArrayList arrayList;
                synchronized (HsdpReportCache.class) {
                    Set<String> stringSet2 = context2.getSharedPreferences("hsdp_report_cache", 0).getStringSet("pending_reports", new HashSet<>());
                    arrayList = new ArrayList();
                    for (String str2 : stringSet2) {
                        // The -1 limit keeps trailing empty fields. "pkg:4:" splits into three
                        // parts and then fails in parseInt, while a package containing a colon
                        // gives more than three parts and is skipped.
                        String[] split = str2.split(":", -1);
                        BindingFailure bindingFailure = null;
                        if (split.length == 3) {
                            try {
                                bindingFailure = new BindingFailure(split[0], Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                            } catch (NumberFormatException unused) {
                            }
                        }
                        // Malformed entries are dropped silently and stay in the stored set, since
                        // this block never writes back.
                        if (bindingFailure != null) {
                            arrayList.add(bindingFailure);
                        }
                    }
                }
                if (!arrayList.isEmpty()) {
                    Log.i("HsdpClientImpl", "Reporting " + arrayList.size() + " cached binding failures.");
                    hsdpClientImpl2.service.execute(new DispatchJob(hsdpClientImpl2, 6, arrayList));
                    return;
                }
                return;
            default:
                // Each overlay is dismissed before it is removed through the values iterator,
                // which deletes its map entry without a concurrent-modification error.
                Iterator it2 = this.owner.overlays.values().iterator();
                while (it2.hasNext()) {
                    ((HsdpOverlay) it2.next()).dismiss(4);
                    it2.remove();
                }
                Log.d("HsdpClientImpl", "HSDP overlays: empty");
                return;
        }
    }
}
