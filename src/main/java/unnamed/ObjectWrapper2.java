/*
 * Wraps a single object in the final field wrapped and exposes it through many small interfaces,
 * with each constructor storing a different kind of object and each method casting wrapped back to
 * the one type it expects. Calling a method on an instance built for a different type throws
 * ClassCastException, so an instance must only be used with the methods that match its
 * constructor. The ByteBuffer methods form a bounds-checked byte reader. The stream methods mark
 * and rewind a buffered input stream. Other methods turn a trace into a record, react to billing,
 * network and ad-signal results, and adjust window insets around an action-mode bar.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ViewUtils;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.CheckBoxPreference;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.metrics.Counter;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import obvovia.brivivan.AppBS;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import obvovia.brivivan.ReminderHelper;

public final class ObjectWrapper2 implements ByteReader, StreamRewinder, LoaderFactory, DatabaseFactory, ViewAction, PreferenceChangeHandler, Sink, ConnectionFailureHandler, AnalyticsEventSink, SuccessListener, ThumbnailLookup, FutureListener, InsetsListener, ResponseHandler {
   /**
    * Single-column projection passed to query; the row's path comes back in that one column.
    */
   public static final String[] DATA_COLUMNS = new String[]{"_data"};
   public final Object wrapped;

   /**
    * Picks what to wrap from the byte: 16 wraps an ObjectWrapper built with 500L, 22 wraps an
    * empty LinkedHashSet, and any other value (for example 0) wraps an empty HashMap.
    */
   public ObjectWrapper2(byte kind) {
      switch (kind) {
         case 16:
            this.wrapped = new ObjectWrapper(500L, (byte)0);
            break;
         case 22:
            this.wrapped = new LinkedHashSet();
            break;
         default:
            this.wrapped = new HashMap();
      }

   }

   public ObjectWrapper2(ByteBuffer buffer) {
      this.wrapped = buffer;
      // Changes the byte order of the caller's own buffer, not a copy. readUnsignedShort builds
      // its value from single bytes, so its result does not depend on this setting.
      buffer.order(ByteOrder.BIG_ENDIAN);
   }

   public ObjectWrapper2(CrashFileStore store) {
      // The cached settings file sits directly inside store.filesDir, and readCachedSettings
      // reads it back from this path.
      this.wrapped = new File(store.filesDir, "com.crashlytics.settings.json");
   }

   public ObjectWrapper2(InputStream stream, BytePool pool) {
      RecyclableBufferedInputStream buffered = new RecyclableBufferedInputStream(stream, pool);
      this.wrapped = buffered;
      // Marks the start of the stream so rewind can return to it. The reset depends on no more
      // than 5242880 bytes being read after this mark.
      buffered.mark(5242880);
   }

   public ObjectWrapper2(OpenHelper helper) {
      // Calling getClass makes a null helper throw NullPointerException here instead of later.
      helper.getClass();
      this.wrapped = helper;
   }

   public ObjectWrapper2(Object value) {
      this.wrapped = value;
   }

   public ObjectWrapper2(boolean flag) {
      this.wrapped = new AtomicBoolean(flag);
   }

   /**
    * The query runs on the background executor only when the gate value and the stored flag are
    * both true. Otherwise AdInfoQuery runs on the calling thread with config.id and reports to the
    * same callback.
    */
   public static void initializeSdk(Context context, AdConfig config, InfoCallback callback) {
      AdsFlags.initialize(context);
      if (AdsGates.backgroundQuery.get() && (Boolean)FlagStore.instance.reader.read(AdsFlags.backgroundQuery)) {
         AdsExecutors.background.execute(new SdkTask(context, config, callback, (byte)14));
      } else {
         (new AdInfoQuery(context, config.id, (byte)0)).queryAdInfo(callback);
      }

   }

   /**
    * Because of type erasure, the cast to T is not checked at run time, so a checked Throwable can
    * be thrown without being declared. The method never returns. Callers write "throw
    * rethrowUnchecked(...)" only so the compiler sees the path end.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }

   @Override
   public final Object apply2(ValueSource source, Object scope, Object combiner) {
      // Combines the wrapped ValueSource with the given source, then passes that result and the
      // scope to the combiner.
      return ((Combiner)combiner).apply(((ValueSource)this.wrapped).combine(source), (Scope)scope);
   }

   public final void showCoopNumberAdded() {
      AddCoopNumberDialog fragment = (AddCoopNumberDialog)this.wrapped;
      // The message is shown only when fragment.A() is true. onResponse calls this in every
      // branch, so it relies on this check.
      if (fragment.A()) {
         UiHelper.withActivity(fragment.m());
         UiHelper.showToast(fragment.v(R.string.CoopNumberAdded));
      }
   }

   @Override
   public final int readUnsignedShort() throws DefaultImageHeaderParser.Reader.EndOfFileException {
      // The two bytes are read in order and joined high byte first. Bytes 0x12 then 0x34 give
      // 0x1234 = 4660. If only one byte remains, that byte is still consumed before the second
      // read throws.
      return this.readUnsignedByte() << 8 | this.readUnsignedByte();
   }

   @Override
   public final void release() {
      ((RecyclableBufferedInputStream)this.wrapped).b();
   }

   /**
    * Builds the record from the wrapped trace: name, start time, duration, counter values,
    * subtraces, attributes and sessions. Subtraces are converted by recursing through a new
    * wrapper per child, so nesting of any depth is kept.
    */
   public final TraceRecord toTraceRecord() {
      TraceRecordBuilder builder = TraceRecord.newBuilder();
      builder.setName(((Trace)this.wrapped).d);
      builder.setStartTime(((Trace)this.wrapped).k.a);
      Trace trace = (Trace)this.wrapped;
      // Duration is measured from the trace's start timer to its field l.
      builder.setDuration(trace.k.c(trace.l));
      Iterator counters = ((Trace)this.wrapped).e.values().iterator();

      while(counters.hasNext()) {
         Counter counter = (Counter)counters.next();
         builder.putCounter(counter.a, counter.b.get());
      }

      List subtraces = ((Trace)this.wrapped).h;
      if (!subtraces.isEmpty()) {
         Iterator subtraceIterator = subtraces.iterator();

         while(subtraceIterator.hasNext()) {
            Trace subtrace = (Trace)subtraceIterator.next();
            builder.addSubtrace(new ObjectWrapper2(subtrace).toTraceRecord());
         }
      }

      Map attributes = ((Trace)this.wrapped).getAttributes();
      builder.copyOnWrite();
      ((TraceRecord)builder.instance).getMutableAttributes().putAll(attributes);
      Trace source = (Trace)this.wrapped;
      List sessions;
      // Locks the session list itself, so the null-filtered snapshot cannot be changed by other
      // threads while it is copied.
      synchronized(source.g) {
         ArrayList validSessions = new ArrayList();
         Iterator sessionIterator = source.g.iterator();

         while(sessionIterator.hasNext()) {
            PerfSession session = (PerfSession)sessionIterator.next();
            if (session != null) {
               validSessions.add(session);
            }
         }

         sessions = Collections.unmodifiableList(validSessions);
      }

      SessionRecord[] records = PerfSession.c(sessions);
      // PerfSession.c may return null, and in that case the record gets no sessions at all rather
      // than an empty list.
      if (records != null) {
         List recordList = Arrays.asList(records);
         builder.copyOnWrite();
         ((TraceRecord)builder.instance).addAllSessions(recordList);
      }

      return (TraceRecord)builder.build();
   }

   /**
    * Serializes value with the registry's adapters, factories and lenient setting. An IOException
    * is swallowed, so the caller gets whatever text was written before the failure, which may be
    * partial or empty.
    */
   public final String toJsonString(Object value) {
      StringWriter output = new StringWriter();

      try {
         TypeAdapterRegistry registry = (TypeAdapterRegistry)this.wrapped;
         JsonDataWriter writer = new JsonDataWriter(output, registry.typeAdapters, registry.typeFactories, registry.defaultFactory, registry.lenient);
         writer.writeValue(value);
         writer.ensureActive();
         writer.jsonWriter.flush();
      } catch (IOException ignored) {
      }

      return output.toString();
   }

   @Override
   public final Loader build(LoaderRegistry registry) {
      // The new loader gets the wrapped Resources plus a loader from the registry that maps a Uri
      // to an AssetFileDescriptor.
      return new ResourceFileLoader((Resources)this.wrapped, registry.buildLoader(Uri.class, AssetFileDescriptor.class));
   }

   @Override
   public final boolean perform(View view) {
      ViewPager2 pager = (ViewPager2)view;
      PagerController controller = (PagerController)this.wrapped;
      // The target page is one before the page shown by the view passed in, but the move is made
      // on controller.viewPager. When that pager does not take user input, nothing moves, yet the method
      // still returns true.
      int target = pager.getCurrentItem() - 1;
      pager = (ViewPager2)controller.viewPager;
      if (pager.isUserInputEnabled()) {
         pager.setCurrentItem(target, true);
      }

      return true;
   }

   /**
    * Works in two phases. First it logs an analytics event, and any failure there is swallowed.
    * Then it branches on the response code to verify purchases, query purchases again, alert the
    * user and close the purchase flow.
    */
   public final void onPurchasesUpdated(BillingResult result, List purchases) {
      int code = result.responseCode;

      try {
         // Maps the code to a label: 0 gives "ok", 1 gives "user_canceled", 7 gives
         // "already_owned", and any other code, for example 3, gives "error".
         String response = code == 0 ? "ok" : (code == 1 ? "user_canceled" : (code == 7 ? "already_owned" : "error"));
         // The foreground activity is preferred as the context, with the application context as a
         // fallback. If both are null, no event is logged.
         Context context = BillingManager.foregroundActivity;
         if (context == null) {
            context = AppBS.appContext;
         }

         if (context != null) {
            if (MainActivity.analytics == null) {
               MainActivity.analytics = FirebaseAnalytics.getInstance(context);
            }

            Bundle bundle = new Bundle();
            bundle.putString("response", response);
            String source = BillingManager.purchaseSource;
            bundle.putString("source", source == null ? "unknown" : source);
            bundle.putString("code", String.valueOf(code));
            bundle.putString("trial_explained", BillingManager.trialExplained ? "1" : "0");
            MainActivity.analytics.logEvent("BILLING_FLOW_RESULT", bundle);
         }
      } catch (Throwable ignored) {
      }

      if (code == 0 && purchases != null && !purchases.isEmpty()) {
         Log.v("Billing", "BillingClient.OK con compras");

         // Every purchase goes through the tracking block and then the two verification calls, in
         // that order.
         for (Purchase purchase : (List<Purchase>)purchases) {
            BillingManager manager = (BillingManager)this.wrapped;
            String origin = "onboarding";

            // A break out of this labeled block skips only the analytics and reminders.
            // Verification below still runs for purchases that were already tracked.
            tracking: {
               try {
                  // A raw purchaseState of 4 marks a pending purchase; only completed ones are tracked.
                  if ((purchase.json.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                     String token = purchase.getPurchaseToken();
                     if (token != null && !token.isEmpty()) {
                        SharedPreferences prefs = BillingManager.prefs;
                        if (prefs != null) {
                           // The token is stored before anything is logged. A repeated callback
                           // for the same purchase then breaks out early, so it is logged and
                           // scheduled only once. When prefs is null there is no record of earlier
                           // tokens, and every callback is logged.
                           if (token.equals(prefs.getString("token_suscripcion_medida", null))) {
                              break tracking;
                           }

                           BillingManager.prefs.edit().putString("token_suscripcion_medida", token).apply();
                        }

                        String trial = BillingManager.hasTrial == null ? "unknown" : String.valueOf(BillingManager.hasTrial.booleanValue());
                        // Any source other than exactly "onboarding", including null, is reported
                        // as "premium_tab".
                        if (!"onboarding".equals(BillingManager.purchaseSource)) {
                           origin = "premium_tab";
                        }

                        PremiumAnalytics.logPurchase(origin);
                        Context target = BillingManager.foregroundActivity;
                        if (target == null) {
                           target = (Context)manager.appContext;
                        }

                        PremiumAnalytics.logPurchaseCompleted(target, origin, trial);
                        if (BillingManager.prefs != null) {
                           // optLong gives 0 when purchaseTime is missing, and both plan lengths
                           // default to 0 when they were never stored.
                           ReminderHelper.scheduleReminders(target, purchase.json.optLong("purchaseTime"), BillingManager.prefs.getInt("plan_trial_days", 0), BillingManager.prefs.getInt("plan_period_days", 0));
                        }
                     }
                  }
               } catch (Throwable ignored) {
               }
            }

            manager.verifyPurchase2(purchase);
            manager.verifyOnServer(purchase);
         }

         ((BillingManager)this.wrapped).finishPurchaseFlow(true);
      } else if (code == 0) {
         // A successful result with no purchases queries the purchases again to pick up the
         // current state, then closes the flow as not purchased.
         Log.v("Billing", "OK sin compras: nada que procesar");
         ((BillingManager)this.wrapped).queryPurchases();
         ((BillingManager)this.wrapped).finishPurchaseFlow(false);
      } else if (code == 1) {
         Log.v("Billing", "Usuario canceló el flujo de compra");
         ((BillingManager)this.wrapped).finishPurchaseFlow(false);
      } else if (code == 7) {
         // The alert is shown only while the foreground activity exists and is not finishing or
         // destroyed. The flow then closes as successful, after purchases are queried again.
         Log.v("Billing", "ITEM_ALREADY_OWNED");
         Activity activity = BillingManager.foregroundActivity;
         if (activity != null && !activity.isFinishing() && !BillingManager.foregroundActivity.isDestroyed()) {
            UiHelper.withActivity(BillingManager.foregroundActivity);
            UiHelper.showAlert(BillingManager.foregroundActivity.getString(R.string.already_subscribed));
         }

         ((BillingManager)this.wrapped).queryPurchases();
         ((BillingManager)this.wrapped).finishPurchaseFlow(true);
      } else {
         // Every other code, including failures, logs the debug message, shows a retry alert when
         // the activity is alive, and closes the flow as not purchased.
         Log.e("Billing", "Purchase failed. code=" + code + " msg=" + result.debugMessage);
         Activity activity = BillingManager.foregroundActivity;
         if (activity != null && !activity.isFinishing() && !BillingManager.foregroundActivity.isDestroyed()) {
            UiHelper.withActivity(BillingManager.foregroundActivity);
            UiHelper.showAlert(BillingManager.foregroundActivity.getString(R.string.try_later));
         }

         ((BillingManager)this.wrapped).finishPurchaseFlow(false);
      }

   }

   /**
    * Returns null when the file is missing or when reading or parsing fails, so callers must
    * handle null. The finally block also runs on the early return, when stream is still null. Any
    * Throwable that escapes, such as one from closeQuietly, is rethrown unchecked.
    */
   public final JSONObject readCachedSettings() {
      try {
         if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
         }

         FileInputStream stream = null;

         try {
            File file = (File)this.wrapped;
            if (!file.exists()) {
               if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                  Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
               }

               return null;
            }

            stream = new FileInputStream(file);
            // The whole file is read into one string before parsing, so a file that is not valid
            // JSON ends in the catch and returns null.
            return new JSONObject(IoUtils.readFully(stream));
         } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
         } finally {
            IoUtils.closeQuietly(stream, "Error while closing settings cache file.");
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   @Override
   public final Object rewind() throws IOException {
      RecyclableBufferedInputStream buffered = (RecyclableBufferedInputStream)this.wrapped;
      // Returns the same stream moved back to the mark set in the constructor, so the data can be
      // read again from the start.
      buffered.reset();
      return buffered;
   }

   @Override
   public final short readUnsignedByte() throws DefaultImageHeaderParser.Reader.EndOfFileException {
      ByteBuffer buffer = (ByteBuffer)this.wrapped;
      // At the end of the buffer this throws instead of returning a sentinel, and
      // readUnsignedShort lets the exception pass to its caller.
      if (buffer.remaining() < 1) {
         throw new DefaultImageHeaderParser.Reader.EndOfFileException();
      } else {
         // The mask turns a negative signed byte into the range 0 to 255. For example, byte -1
         // becomes 255.
         return (short)(buffer.get() & 255);
      }
   }

   @Override
   public final boolean onPreferenceChange(Serializable value) {
      ((Boolean)value).getClass();
      // The event name depends only on whether the preference is checked, not on the new value. Returning
      // true lets the change go through.
      if (((CheckBoxPreference)this.wrapped).isChecked()) {
         MainActivity.analytics.logEvent("DEACTIVATE_UNKNOWN_NUMBER", null);
      } else {
         MainActivity.analytics.logEvent("ACTIVATE_UNKNOWN_NUMBER", null);
      }

      return true;
   }

   @Override
   public final int readBytes(int length, byte[] target) {
      ByteBuffer buffer = (ByteBuffer)this.wrapped;
      // Copies as many bytes as are available, up to length. With 3 bytes left and length 10, it
      // copies 3 and returns 3. With none left, it returns -1.
      int count = Math.min(length, buffer.remaining());
      if (count == 0) {
         return -1;
      }

      buffer.get(target, 0, count);
      return count;
   }

   @Override
   public final void onConnectionFailed(ConnectionResult result) {
      ((ConnectionHandler)this.wrapped).onConnectionFailed(result);
   }

   @Override
   public final void logAppEvent(Bundle params) {
      ((AnalyticsBridge)this.wrapped).logEvent("clx", "_ae", params);
   }

   @Override
   public final void onSuccess() {
      ((Completion)this.wrapped).complete(null);
   }

   @Override
   public final Cursor query(Uri uri) {
      // The last path segment of the uri is bound to the single "?" as the video id. The cursor
      // holds only the _data column of matching rows.
      String[] selectionArgs = new String[]{uri.getLastPathSegment()};
      return ((ContentResolver)this.wrapped).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, DATA_COLUMNS, "kind = 1 AND video_id = ?", selectionArgs, null);
   }

   @Override
   public final void onWebViewInitialized(Object result) {
      WebViewHandle handle = (WebViewHandle)result;
      int level = AdsLog.level;
      AdsLog.debug("Initialized webview successfully for SDKCore.");
      // Only when the flag is on does this send a success ping with the current retry count and
      // set webViewReady. onWebViewInitFailed reads that flag to stop retrying.
      if ((Boolean)FlagStore.instance.reader.read(AdsFlags.signalWebView)) {
         SignalGenerator generator = (SignalGenerator)this.wrapped;
         Pair[] pairs = new Pair[]{new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", "6"), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(generator.retryCount.get()))};
         PingUtils.sendPing(generator.reporter, "sgs", pairs);
         generator.webViewReady.set(true);
      }

   }

   /**
    * Positions the action-mode view below the top system inset and manages the status-guard view.
    * When a guard exists and overlay mode is off, it consumes the top inset, then lets the view
    * apply the result.
    */
   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      WindowInsetsCompat result = insets;
      int originalTop = insets.getSystemWindowInsetTop();
      CompatDelegate delegate = (CompatDelegate)this.wrapped;
      Context context = delegate.context;
      int newTop = insets.getSystemWindowInsetTop();
      View modeView = delegate.actionModeView;
      boolean showGuard;
      if (modeView != null && modeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
         ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)delegate.actionModeView.getLayoutParams();
         boolean shown = delegate.actionModeView.isShown();
         boolean marginsChanged;
         if (shown) {
            if (delegate.tempRect1 == null) {
               delegate.tempRect1 = new Rect();
               delegate.tempRect2 = new Rect();
            }

            Rect insetRect = delegate.tempRect1;
            Rect localRect = delegate.tempRect2;
            insetRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            // Fills insetRect with the insets as they apply to subDecor. Its top, left and right
            // values become the action-mode view's margins.
            ViewUtils.computeFitSystemWindows(delegate.subDecor, insetRect, localRect);
            int top = insetRect.top;
            int left = insetRect.left;
            int right = insetRect.right;
            ViewGroup subDecor = delegate.subDecor;
            WeakHashMap cache = ViewInsetsRegistry.cache;
            WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(subDecor);
            int rootLeft;
            int rootRight;
            if (rootInsets == null) {
               rootRight = 0;
               rootLeft = 0;
            } else {
               rootLeft = rootInsets.getSystemWindowInsetLeft();
               rootRight = rootInsets.getSystemWindowInsetRight();
            }

            // Margins are written only when one of them differs, so setLayoutParams, and the
            // relayout it triggers, runs only on a real change.
            if (params.topMargin == top && params.leftMargin == left && params.rightMargin == right) {
               marginsChanged = false;
            } else {
               params.topMargin = top;
               params.leftMargin = left;
               params.rightMargin = right;
               marginsChanged = true;
            }

            // The guard is created only when there is a top margin. It is added at the top of
            // subDecor, full width and as tall as that margin, and starts hidden. An existing
            // guard is resized only when its height or side margins no longer match.
            if (top > 0 && delegate.statusGuard == null) {
               delegate.statusGuard = new View(context);
               delegate.statusGuard.setVisibility(View.GONE);
               FrameLayout.LayoutParams guardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, params.topMargin, Gravity.TOP | Gravity.LEFT);
               guardParams.leftMargin = rootLeft;
               guardParams.rightMargin = rootRight;
               delegate.subDecor.addView(delegate.statusGuard, -1, guardParams);
            } else {
               View guard = delegate.statusGuard;
               if (guard != null) {
                  ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams)guard.getLayoutParams();
                  int height = guardParams.height;
                  int topMargin = params.topMargin;
                  if (height != topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                     guardParams.height = topMargin;
                     guardParams.leftMargin = rootLeft;
                     guardParams.rightMargin = rootRight;
                     delegate.statusGuard.setLayoutParams(guardParams);
                  }
               }
            }

            View guard = delegate.statusGuard;
            boolean hasGuard = guard != null;
            if (hasGuard && guard.getVisibility() != 0) {
               View guardView = delegate.statusGuard;
               // The light guard color is used when bit 8192 of the window's system UI visibility
               // is set, and the normal color otherwise.
               guardView.setBackgroundColor((guardView.getWindowSystemUiVisibility() & 8192) != 0 ? context.getColor(R.color.abc_decor_view_status_guard_light) : context.getColor(R.color.abc_decor_view_status_guard));
            }

            // When a guard exists and overlay mode is off, the top inset is reported as 0, because
            // the guard already covers that area.
            if (!delegate.overlayActionMode && hasGuard) {
               newTop = 0;
            }

            showGuard = hasGuard;
         } else if (params.topMargin != 0) {
            params.topMargin = 0;
            showGuard = false;
            marginsChanged = true;
         } else {
            showGuard = false;
            marginsChanged = false;
         }

         if (marginsChanged) {
            delegate.actionModeView.setLayoutParams(params);
         }
      } else {
         showGuard = false;
      }

      View statusGuard = delegate.statusGuard;
      if (statusGuard != null) {
         statusGuard.setVisibility(showGuard ? View.VISIBLE : View.GONE);
      }

      // New insets are built only if the top inset changed. The builder class follows the SDK
      // level, so SDK 33 uses InsetsBuilder31 and SDK 28 uses LegacyInsetsBuilder.
      if (originalTop != newTop) {
         int left = insets.getSystemWindowInsetLeft();
         int right = insets.getSystemWindowInsetRight();
         int bottom = insets.getSystemWindowInsetBottom();
         int sdk = Build.VERSION.SDK_INT;
         InsetsBuilder builder;
         if (sdk >= 36) {
            builder = new InsetsBuilder36(insets);
         } else if (sdk >= 35) {
            builder = new InsetsBuilder35(insets);
         } else if (sdk >= 34) {
            builder = new InsetsBuilder34(insets);
         } else if (sdk >= 31) {
            builder = new InsetsBuilder31(insets);
         } else if (sdk >= 30) {
            builder = new InsetsBuilder30(insets);
         } else if (sdk >= 29) {
            builder = new InsetsBuilder29(insets);
         } else {
            builder = new LegacyInsetsBuilder(insets);
         }

         builder.setSystemWindowInsets(Insets.of(left, newTop, right, bottom));
         result = builder.build();
      }

      WeakHashMap registry = ViewInsetsRegistry.cache;
      WindowInsets platformInsets = result.toWindowInsets();
      if (platformInsets != null) {
         // If the view's own handling returns different platform insets, those are wrapped and
         // returned in place of the computed ones.
         WindowInsets applied = view.onApplyWindowInsets(platformInsets);
         if (!applied.equals(platformInsets)) {
            return WindowInsetsCompat.toWindowInsetsCompat(applied, view);
         }
      }

      return result;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      ((RequestTracker)this.wrapped).pendingRequests.decrementAndGet();
      RequestTracker.notifyStatus("");
   }

   @Override
   public final long skip(long amount) {
      ByteBuffer buffer = (ByteBuffer)this.wrapped;
      // Skips no further than the end of the buffer. With 5 bytes left and amount 100, position
      // moves by 5 and 5 is returned. The int cast is safe because the minimum is at most
      // remaining().
      int count = (int)Math.min(buffer.remaining(), amount);
      ((Buffer)buffer).position(buffer.position() + count);
      return count;
   }

   @Override
   public final void onWebViewInitFailed(Throwable error) {
      // Reports the error and sends a failure ping with the reason and current retry count, then
      // may try again.
      AdsRuntime.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
      SignalGenerator generator = (SignalGenerator)this.wrapped;
      AtomicInteger retryCount = generator.retryCount;
      Pair[] pairs = new Pair[]{new Pair("sgf_reason", error.getMessage()), new Pair("se", "query_g"), new Pair("ad_format", "BANNER"), new Pair("rtype", "6"), new Pair("scar", "true"), new Pair("sgi_rn", Integer.toString(retryCount.get()))};
      PingUtils.sendPing(generator.reporter, "sgf", pairs);
      int level = AdsLog.level;
      AdsLog.error("Failed to initialize webview for loading SDKCore. ", error);
      FlagStore flags = FlagStore.instance;
      // A retry happens only when the flag is on and no success has been recorded. getAndIncrement
      // runs only after those two checks pass, and it counts even when the limit check then fails.
      // With a limit of 3, counts 0, 1 and 2 lead to a retry, and 3 stops retrying.
      if ((Boolean)flags.reader.read(AdsFlags.signalWebView) && !generator.webViewReady.get() && retryCount.getAndIncrement() < (Integer)flags.reader.read(AdsFlags.signalWebViewRetries)) {
         generator.retryWebViewInit();
      }

   }

   @Override
   public final void onResponse(Object response) {
      String body = (String)response;
      AddCoopNumberDialog dialog = (AddCoopNumberDialog)this.wrapped;
      // Nothing happens unless dialog.A() is true. The progress view is hidden before the body is
      // parsed.
      if (dialog.A()) {
         View progress = dialog.progressBar;
         if (progress != null) {
            progress.setVisibility(View.GONE);
         }

         try {
            // Only an "allowed" value of 1 logs the upload event. Malformed JSON still shows the
            // message and calls k0, while other exceptions pass to the caller.
            if (new JSONObject(body).getJSONObject("Brivivan").getInt("allowed") == 1) {
               this.showCoopNumberAdded();
               MainActivity.analytics.logEvent("COOP_NUMBER_UPLOAD", null);
            } else {
               this.showCoopNumberAdded();
            }

            dialog.k0();
         } catch (JSONException e) {
            e.printStackTrace();
            this.showCoopNumberAdded();
            dialog.k0();
         }
      }

   }
}
