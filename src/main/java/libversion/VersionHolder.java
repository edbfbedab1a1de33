/*
 * An adapter whose single field, target, has a runtime type chosen by the constructor used, and
 * each method casts target to the type it needs. The same class serves menu hover and close
 * callbacks, native video events, content-info building, loader and fetcher factories, settings
 * file reading and parsing, conversion of a trace to a record, and overlay event handling. An
 * instance supports only the methods that match the object it was built with; any other method
 * fails its cast with ClassCastException. No state is shared beyond target itself.
 */
package libversion;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.view.menu.a0_2;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.view.f_2;
import androidx.core.view.i_2;

import com.google.android.gms.ads.nonagon.signalgeneration.k;
import com.google.android.gms.internal.ads.ah0;
import com.google.android.gms.internal.ads.ax;
import com.google.android.gms.internal.ads.ez0;
import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.q31;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.vungle.ads.nativead.NativeVideoListener;

import about.AboutLinkClickListener;

import adsconfig.AdsConfig;

import cache.CacheProvider;

import compat.HandlerHelper;

import contentinfo.ContentInfoHelper;

import core.TrialManager;

import env.SettingsEnvironment;

import unnamed.PoolFactory;

import frameinfo.FrameMetricsListener;

import frames.FrameMetricsTracker;

import functions.Transformer;

import impression.AdImpressionHolder;

import inapp.FiamLogger;
import inapp.TimerCallback;

import unnamed.JobFactory;

import loader.AssetLoader;
import loader.FetcherFactory;
import loader.Loader;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;
import loader.Scheduler;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.SessionRecord;
import unnamed.TraceRecord;
import unnamed.TraceRecordBuilder;

import nativead.NativeAdAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import overlay.OverlayTracker;

import unnamed.ObjectPool;

import reactive.CompletionListener;

import settings.Settings;
import settings.SettingsTransform;

import unnamed.ItemComparator;

import unnamed.CancelHandle;

import transform.SettingsV3Transform;

import streams.StreamUtils;

import app.variant.VariantHolder;

public class VersionHolder implements MenuItemHoverListener, f_2, NativeVideoListener,
        q31, PoolFactory, TimerCallback, Transformer,
        LoaderFactory,
        FetcherFactory, CompletionListener, a0_2 {
    public static volatile VersionHolder instance;
    /**
     * The only per-instance state; no method here reassigns it after construction.
     */
    public Object target;

    // The kind selects what the target object is.
    public VersionHolder(int kind) {
        // Kind 6 gives an AtomicInteger at 0, 8 a main-looper Handler, 15 null, 17 a HashMap, 20
        // FrameMetricsTracker(3), 26 Scheduler(4, 500L), and any other value an empty HashSet of
        // LibraryVersion, which is what LibraryVersionList.describe casts to.
        switch (kind) {
            case 6:
                target = new AtomicInteger(0);
                return;
            case 8:
                {
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler;
                    // From API 28 the asynchronous main-thread handler comes from HandlerHelper;
                    // below that, the true third argument to the hidden constructor requests
                    // asynchronous delivery.
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler = HandlerHelper.createAsync(mainLooper);
                    } else {
                        // Below API 28 the async constructor is reached by reflection.
                        try {
                            Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(
                                    Looper.class, Handler.Callback.class, boolean.class);
                            handler = constructor.newInstance(mainLooper, null, true);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) "
                                    + "constructor", e);
                            handler = new Handler(mainLooper);
                        } catch (InvocationTargetException exception) {
                            Throwable cause = exception.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            } else if (cause instanceof Error) {
                                throw (Error) cause;
                            } else {
                                throw new RuntimeException(cause);
                            }
                        }
                    }
                    target = handler;
                    return;
                }
            case 15:
                target = null;
                return;
            case 17:
                target = new HashMap<>();
                new HashMap<>();
                return;
            case 20:
                target = new FrameMetricsTracker(3);
                return;
            case 26:
                target = new Scheduler(4, 500L);
                return;
            default:
                target = new HashSet<LibraryVersion>();
                return;
        }
    }

    /**
     * Holds a ContentInfo builder made from the clip and source; setExtras, h, g and build work
     * only on instances made this way.
     */
    public VersionHolder(ClipData data, int source) {
        target = ContentInfoHelper.createBuilder(data, source);
    }

    /**
     * Needs a FrameMetricsTracker target and removes the first weak reference whose referent is
     * this exact activity. The break is needed because size was read before the loop, so
     * continuing after a removal would index past the shortened list. The window listener is
     * removed whether or not a match was found.
     */
    public void removeFrameListener(Activity activity) {
     FrameMetricsTracker tracker = (FrameMetricsTracker) target;
     ArrayList activities = (ArrayList) tracker.activities;
     int size = activities.size();
     for (int i = 0; i < size; i++) {
      WeakReference<?> reference = (WeakReference<?>) activities.get(i);
      if (reference.get() == activity) {
       activities.remove(reference);
       break;
      }
     }
     activity.getWindow().removeOnFrameMetricsAvailableListener((FrameMetricsListener) tracker.listener);
    }

    @Override
    public void onError(Throwable e) {
     ((CompletionListener)target).onComplete();
    }

    /**
     * These listener callbacks need a CompletionListener target and delegate to it.
     */
    @Override
    public void onSubscribe(CancelHandle handle) {
     ((CompletionListener)target).onSubscribe(handle);
    }

    @Override
    public void onComplete() {
     ((CompletionListener)target).onComplete();
    }

    /**
     * Stores o as the target; buildPerfMetric uses this to wrap each subtrace.
     */
    public VersionHolder(Object o) {
     this.target = o;
    }

    public VersionHolder(Object o, Object value) {
     this.target = value;
    }

    /**
     * Leaves target null, so it must be assigned before any method that dereferences it is called.
     */
    public VersionHolder() {
    }

    /**
     * Needs a View target; a null target does nothing. Otherwise the input method service hides
     * the soft keyboard for that view's window token, with flags 0.
     */
    public void hideKeyboard() {
     View focusView = (View)target;
     if(focusView != null) {
      InputMethodManager imm =
              (InputMethodManager) focusView.getContext().getSystemService(
                      Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(focusView.getWindowToken(),0);
     }
    }

    //parse json to get settings
    public Settings parseSettings(JSONObject json) throws JSONException {
     // A missing settings_version makes getInt throw JSONException. Only version 3 uses
     // SettingsV3Transform; any other value, for example 2, logs an error and falls back to
     // AboutLinkClickListener(9). Either transform builds the settings from the
     // SettingsEnvironment target.
     final int settingsVersion = json.getInt("settings_version");

     final SettingsTransform transform ;
     if (settingsVersion == 3) {
       transform = new SettingsV3Transform(9);
     } else {
       Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version "
                       + settingsVersion + ". Using default settings values.", null);
       transform = new AboutLinkClickListener(9);
     }

     return transform.buildFromJson((SettingsEnvironment)target, json);
    }

    /**
     * Needs a File target. Returns the parsed file contents, or null when the file is absent or
     * any exception occurs while reading or parsing, in which case the exception is logged and not
     * thrown.
     */
    public JSONObject readCachedSettings() {
     JSONObject jsonObject = null;
     FileInputStream fis = null;

     if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
     }

     try {

      File settingsFile = (File)target;
      if (settingsFile.exists()) {
       fis = new FileInputStream(settingsFile);
       final String settingsStr = StreamUtils.readFully(fis);

       jsonObject = new JSONObject(settingsStr);
      } else {
       if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
        Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
       }
      }

     } catch (Exception e) {
      Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
     } finally {
      // This runs on every path; fis is still null when the file did not exist or the stream
      // failed to open.
      StreamUtils.closeQuietly(fis, "Error while closing settings cache file.");
     }

     return  jsonObject;
    }

    /**
     * Sorts the given list in place with the ItemComparator target and returns that same list
     * object. A non-List argument fails the cast.
     */
    @Override
    public Object apply(Object o) {
     List list = (List) o;
     Collections.sort(list, (ItemComparator) target);
     return list;
    }

    /**
     * Needs an AssetManager target and ignores multiFactory; this holder is passed to the new
     * loader as well.
     */
    @Override
    public Loader createLoader(MultiLoaderFactory multiFactory) {
     return new AssetLoader((AssetManager)target,0 ,this);
    }

    /**
     * Does not use target; each call builds a new fetcher from the asset manager and path, with
     * the constant 1.
     */
    @Override
    public com.bumptech.glide.load.data.d_2 createFetcher(AssetManager model, String mediaStoreUri) {
     return new com.bumptech.glide.load.data.j_2(model,mediaStoreUri,1);
    }

    /**
     * Needs a JobFactory target; each call builds a new object from that factory's disk cache
     * provider and pool.
     */
    @Override
    public Object create() {
       return new com.bumptech.glide.load.engine.a_2((CacheProvider) ((JobFactory)target).diskCacheProvider,
               (ObjectPool) ((JobFactory) target).pool);
    }

    /**
     * Needs a Trace target. Copies its name, start time and duration, the current value of every
     * counter, and its attributes into a builder. Each subtrace is converted recursively through a
     * fresh holder, so the recursion depth follows the nesting of subtraces.
     */
    public TraceRecord buildPerfMetric() {
     TraceRecordBuilder builder = TraceRecord.newBuilder();
     builder.setName(((Trace)target).d);
     builder.setStartTime(((Trace)target).k.a);
     builder
             .setDuration(((Trace)target).k.c(((Trace)target).l));

     for (Counter counter : (Collection<Counter>) ((Trace)target).e.values()) {
      builder.putCounter(counter.a, counter.b.get());
     }

     List<Trace> subtraces = ((Trace)target).h;
     if (!subtraces.isEmpty()) {
      for (Trace trace : subtraces) {
       builder.addSubtrace(new VersionHolder(trace).buildPerfMetric());
      }
     }

     builder.putAttributes(((Trace)target).getAttributes());

     List<PerfSession> sessions;
     // Copies the session list while holding its lock and skips null entries, so later additions
     // to the trace do not affect the snapshot that is converted.
     synchronized (((Trace)target).g) {
      List<PerfSession> perfSessionList = new ArrayList<>();
      for (PerfSession session : (List<PerfSession>) ((Trace)target).g) {
       if (session != null) {
        perfSessionList.add(session);
       }
      }
      sessions = Collections.unmodifiableList(perfSessionList);
     }

     SessionRecord[] perfSessionsArray = PerfSession.c(sessions);
     // Sessions are added only when the conversion returns a non-null array.
     if (perfSessionsArray != null) {
      builder.addSessions(Arrays.asList(perfSessionsArray));
     }

     return (TraceRecord) builder.build();
    }

    /**
     * Works only on a ContentInfo.Builder target, which exists from API 31, and forwards to
     * ContentInfoHelper.
     */
    @Override
    public void setExtras(Bundle extras) {
     ContentInfoHelper.setExtras(((ContentInfo.Builder)target), extras);
    }

    @Override
    public void h(int flags) {
     ContentInfoHelper.setFlags(((ContentInfo.Builder)target), flags);
    }

    @Override
    public void g(Uri uri) {
     ContentInfoHelper.setLinkUri(((ContentInfo.Builder)target), uri) ;
    }

    /**
     * Needs a NativeAdAdapter target. Play, pause and end are forwarded to its callback, with end
     * reported as onVideoComplete; mute and unmute do nothing.
     */
    @Override
    public void onVideoPlay() {
     ((NativeAdAdapter)target).callback.onVideoPlay();
    }

    @Override
    public void onVideoPause() {
     ((NativeAdAdapter)target).callback.onVideoPause();
    }

    @Override
    public void onVideoEnd() {
     ((NativeAdAdapter)target).callback.onVideoComplete();
    }

    @Override
    public void onVideoUnmute() {
    }

    @Override
    public void onVideoMute() {
    }

    /**
     * Needs an AdImpressionHolder target. The listener is notified only when both the message and
     * the listener are set; otherwise the timer finishing has no effect.
     */
    @Override
    public void onTimerFinished() {

     AdImpressionHolder adImpression = ((AdImpressionHolder)target);

     if (adImpression.timerState.message != null && adImpression.timerState.listener != null) {
       FiamLogger.log("Impression timer onFinish for: "+((AdImpressionHolder)target).timerState.message.info.name);
      ((ah0)adImpression.timerState.listener).b();
     }
    }

    /**
     * Needs a target of type k and requests with "BANNER" and an empty Bundle. A
     * NullPointerException anywhere in the call chain is passed to ax.s, and its result is
     * returned instead of being thrown.
     */
    @Override
    public ListenableFuture a_7() {

     try {
      return (ListenableFuture) ((k)target).y4(((k)target).c,  null,
                      "BANNER", null, null, new Bundle()).b.d();
     } catch (NullPointerException e) {
      return ax.s(e);
     }

    }

    @Override
    public i_2 build() {
        // Builds the platform ContentInfo from the builder target, then wraps it in VariantHolder
        // and then in i_2.
        VariantHolder compat = new VariantHolder(((ContentInfo.Builder)this.target).build());
     i_2 contentInfoCompat = new i_2(compat) ;
     return contentInfoCompat;
    }

    /**
     * Needs a TrialManager target; the menu is passed to closeMenu and allClosing is ignored.
     */
    @Override
    public void onCloseMenu(androidx.appcompat.view.menu.p_2 menu, boolean allClosing) {
     ((TrialManager)target).closeMenu(menu);
    }

    /**
     * Reports the opened submenu to the window callback when there is one, and returns true even
     * when there is none.
     */
    @Override
    public boolean onOpenSubMenu(androidx.appcompat.view.menu.p_2 menu) {
     Window.Callback window = ((TrialManager)target).window.getCallback();
     if (window != null) {
      // 108: feature id of the support action bar
      window.onMenuOpened(108, menu);
     }
     return true;
    }

    /**
     * Cancels only the runnables that were posted with this menu as their token.
     */
    @Override
    public void onItemHoverExit(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item) {
       ((androidx.appcompat.view.menu.j_2)target).g.removeCallbacksAndMessages(menu);
    }

    /**
     * First clears every pending post by using a null token, then looks for the hovered menu in
     * the target's list by identity. If it is not found, nothing is posted. Otherwise the
     * following entry, or null when the hovered menu is last (index 2 of 3, for example), goes
     * into a runnable posted 200 ms later with the menu as its token, so leaving the item within
     * 200 ms cancels it through onItemHoverExit.
     */
    @Override
    public void onItemHoverEnter(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item) {
    ((androidx.appcompat.view.menu.j_2)target).g.removeCallbacksAndMessages(null);
     androidx.appcompat.view.menu.i_2 nextItem = null;

     {
      int menuIndex = -1;
      final int count =  ((androidx.appcompat.view.menu.j_2)target).i.size();
      for (int i = 0; i < count; i++) {
       if (menu == ((androidx.appcompat.view.menu.i_2) ((androidx.appcompat.view.menu.j_2)target).i.get(i)).b) {
        menuIndex = i;
        break;
       }
      }

      if (menuIndex == -1) {
       return;
      }

      final int nextIndex = menuIndex + 1;
      if (nextIndex < ((androidx.appcompat.view.menu.j_2)target).i.size()) {
       nextItem = (androidx.appcompat.view.menu.i_2) ((androidx.appcompat.view.menu.j_2)target).i.get(nextIndex);
      }
     }

     Runnable runnable = new androidx.appcompat.view.menu.h_2(this, nextItem, item, menu, 0);
     ((androidx.appcompat.view.menu.j_2)target).g.postAtTime(runnable, menu,
             SystemClock.uptimeMillis() + 200L);
    }

    /**
     * Needs an OverlayTracker target. A non-empty string is stored as the token unless the config
     * flag is true, and this happens before the switch, so 8157 clears even a token just set.
     * Codes 8160 to 8162 dispatch failed-to-open with the code as "error" (8161 gives
     * {"error":"8161"}). Codes 8152, 8153 and 8155 dispatch opened, clicked and close with empty
     * maps, and any other code does nothing further.
     */
    public void handleOverlayEvent(ez0 adouts) {
     int i = adouts.a;
     String str = adouts.b;
     if (!TextUtils.isEmpty(str)) {
      ik flag = nk.Vc;
      AdsConfig config = AdsConfig.instance;
      if (!((Boolean) config.flags.get(flag)).booleanValue()) {
       ((OverlayTracker)target).token = str;
      }
     }
     switch (i) {
      case 8157:
       OverlayTracker overlay = ((OverlayTracker)target);
       overlay.token = null;
       overlay.data = null;
       ((OverlayTracker)target).active = false;
       return;
      case 8160:
      case 8161:
      case 8162:
       HashMap<String, String> hashMap = new HashMap<>();
       hashMap.put("error", String.valueOf(i));
       ((OverlayTracker)target).dispatchEvent("onLMDOverlayFailedToOpen", hashMap);
       return;
      case 8152:
       ((OverlayTracker)target).dispatchEvent("onLMDOverlayOpened", new HashMap<>());
       return;
      case 8153:
       ((OverlayTracker)target).dispatchEvent("onLMDOverlayClicked", new HashMap<>());
       return;
      case 8155:
       ((OverlayTracker)target).dispatchEvent("onLMDOverlayClose", new HashMap<>());
       return;
      default:
       return;
     }
    }

}
