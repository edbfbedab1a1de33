/*
 * Runnable whose taskId picks one startup job. Task 0 syncs app locales once on API 33 and up,
 * marking completion by enabling a component. Tasks 1 to 5 open the blacklist database, rebuild
 * receiver caches, save contacts or load forensic categories. Task 6 hands task 7 to a one-thread
 * executor, and 7 or any unlisted id writes the diagnostics profile.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import obvovia.brivivan.CustomBroadcastReceiver;
import obvovia.brivivan.MainActivity;

import unnamed.BlacklistDatabase;

import collection.CompactSet;
import collection.CompactSetIterator;

import compat.PermissionHelper;

import locale.AppLocales;
import locale.PlatformLocales;

import profile.ProfileWriter;

public final class StartupTask implements Runnable {

    public final int taskId;
    public final Context appContext;

    public StartupTask(Context context, int taskId) {
        this.taskId = taskId;
        this.appContext = context;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                Context context = this.appContext;
                int sdkInt = Build.VERSION.SDK_INT;
                // COMPONENT_ENABLED_STATE_ENABLED (1) marks the sync as already done, so later
                // runs skip the whole migration.
                if (sdkInt >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        AppLocales appLocales;
                        resolved: {
                            if (sdkInt >= 33) {
                                CompactSet delegates = CompatDelegate.activeDelegates;
                                delegates.getClass();
                                // Walks the weak set of active delegates, skipping cleared
                                // references and null contexts, and takes the locale service from
                                // the first live context. With none found, the locales are EMPTY.
                                CompactSetIterator iterator = new CompactSetIterator(delegates);
                                while (true) {
                                    Object localeManager;
                                    if (iterator.hasNext()) {
                                        CompatDelegate delegate = (CompatDelegate) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = ((CompatDelegateImpl) delegate).context;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    } else {
                                        localeManager = null;
                                    }
                                    if (localeManager != null) {
                                        LocaleList localeList = Scheduler.getApplicationLocales(localeManager);
                                        appLocales = new AppLocales(new PlatformLocales(localeList));
                                        break resolved;
                                    }
                                    break;
                                }
                                appLocales = AppLocales.EMPTY;
                            } else {
                                appLocales = CompatDelegate.storedLocales;
                                if (appLocales == null) {
                                    appLocales = AppLocales.EMPTY;
                                }
                            }
                        }
                        // Stored tags are pushed to the platform only when it reports no app
                        // locales, so a choice already held by the system is not overwritten.
                        if (appLocales.locales.list.isEmpty()) {
                            String languageTags = PermissionHelper.readStoredLocales(context);
                            Object localeManager = context.getSystemService("locale");
                            if (localeManager != null) {
                                Scheduler.setApplicationLocales(localeManager, LocaleLists.forLanguageTags(languageTags));
                            }
                        }
                        // Enabled with DONT_KILL_APP (1), so marking the sync as done does not
                        // stop the running app.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every run, including below API 33 and when the sync had already been
                // done.
                CompatDelegate.localeSyncChecked = true;
                break;
            }
            case 1: {
                int direction = android.telecom.Call.Details.DIRECTION_OUTGOING;
                // Catching Throwable logs any warm-up failure, errors included, instead of letting
                // it escape run.
                try {
                    BlacklistDatabase.getInstance(this.appContext);
                    CustomBroadcastReceiver.rebuildCaches(this.appContext);
                } catch (Throwable th) {
                    Log.w("BSCallScreeningService", "index warmup failed", th);
                }
                break;
            }
            case 2: {
                try {
                    CustomBroadcastReceiver.rebuildCaches(this.appContext);
                    break;
                } catch (Exception e) {
                    Log.w("CustomBroadcastReceiver", "no se pudieron construir los \u00edndices", e);
                    break;
                } finally {
                    CustomBroadcastReceiver.indexing = false;
                }
            }
            case 3:
                BlacklistDatabase.saveContactsInDB(this.appContext);
                break;
            case 4: {
                FirebaseAnalytics firebaseAnalytics = MainActivity.analytics;
                BlacklistDatabase.saveContactsInDB(this.appContext);
                break;
            }
            case 5:
                BlacklistDatabase.loadForensicCategories(this.appContext);
                break;
            case 6: {
                // Core size 0 with a maximum of 1 creates one thread on demand that exits once
                // idle, so task 7 runs off the caller's thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupTask(this.appContext, 7));
                break;
            }
            default:
                // Id 7 lands here together with every unlisted id.
                ProfileWriter.writeProfile(this.appContext, new androidx.privacysandbox.ads.adservices.measurement.d_2(0), ProfileWriter.DIAGNOSTICS, false);
                break;
        }
    }
}
