/*
 * Holds the settings for one measurement run: the application context, the start and end times,
 * and values copied from an optional zzdb. When no zzdb is given, collection stays enabled, appId
 * and defaultCollectionEnabled stay null and lastUpdate stays 0.
 */
package app.brivivan.ui;

import android.content.Context;
import android.os.BaseBundle;

import checks.Checks;

import com.google.android.gms.internal.measurement.zzdb;

public final class MeasurementConfig {
    public final Context appContext;
    public boolean dataCollectionEnabled = true;
    public final Long endTimeMillis;
    public final Long startTimeMillis;
    public zzdb settings;
    public String appId;
    public long lastUpdate;
    public Boolean defaultCollectionEnabled;

    /**
     * The application context is stored rather than the given context, and both are null-checked
     * first.
     */
    public MeasurementConfig(Context context, zzdb initParams, Long firstTime, Long secondTime) {
        Checks.notNull(context);
        Context applicationContext = context.getApplicationContext();
        Checks.notNull(applicationContext);
        this.appContext = applicationContext;
        startTimeMillis = firstTime;
        endTimeMillis = secondTime;
        if (initParams != null) {
            settings = initParams;
            dataCollectionEnabled = initParams.c;
            lastUpdate = initParams.b;
            appId = initParams.e;
            BaseBundle bundle = initParams.d;
            if (bundle != null) {
                // defaultCollectionEnabled stays null when the bundle is absent, and is true when
                // the bundle lacks the key.
                defaultCollectionEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
