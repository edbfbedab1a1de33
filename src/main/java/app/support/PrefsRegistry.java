/*
 * When flag Ob is on, reads a map of preference file names from flag Tb and registers one
 * PrefsChangeListener per file. It then appends a PrefsSnapshot of that map to a shared list. Both
 * collections are changed only inside synchronized blocks on this instance.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.nk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import app.config.AdsConfig;
import app.services.AdsServices;

public final class PrefsRegistry {
    /**
     * Keyed by preference file name; holding the listeners here keeps strong references, since
     * SharedPreferences does not keep registered listeners strongly reachable.
     */
    public final HashMap listeners = new HashMap();
    /**
     * Gains one entry per registerPreferenceListeners call that passes the flag check.
     */
    public final ArrayList snapshots = new ArrayList();
    public final Context context;

    public PrefsRegistry(Context context) {
        this.context = context;
    }

    public final void registerPreferenceListeners() {
        ik enabledFlag = nk.Ob;
        AdsConfig config = AdsConfig.instance;
        // With flag Ob off, nothing is registered and no snapshot is added.
        if (((Boolean) config.flags.a(enabledFlag)).booleanValue()) {
            DebugUtils debugUtils = AdsServices.instance.utils;
            HashMap preferenceMap = DebugUtils.parseMap((String) config.flags.a(nk.Tb));
            for (String str : (Set<String>) preferenceMap.keySet()) {
                synchronized (this) {
                    if (!this.listeners.containsKey(str)) {
                        // The key "__default__" selects the app's default preferences; any other
                        // key is opened as a named file in mode 0 (private).
                        SharedPreferences sharedPreferences = Objects.equals(str, "__default__") ? PreferenceManager.getDefaultSharedPreferences(this.context) : this.context.getSharedPreferences(str, 0);
                        PrefsChangeListener prefsChangeListener = new PrefsChangeListener(this, str);
                        this.listeners.put(str, prefsChangeListener);
                        sharedPreferences.registerOnSharedPreferenceChangeListener(prefsChangeListener);
                    }
                }
            }
            // Added on every call, even when all keys already had listeners, so repeated calls
            // store several snapshots.
            PrefsSnapshot prefsSnapshot = new PrefsSnapshot(preferenceMap);
            synchronized (this) {
                this.snapshots.add(prefsSnapshot);
            }
        }
    }
}
