/*
 * Wraps one object of many possible kinds behind a single class: each constructor sets the
 * delegate, and each method casts it to the kind that method expects. Calling a method on an
 * instance whose delegate holds another kind fails with ClassCastException. One group of methods
 * keeps RecyclerView view-holder positions in step with adapter changes. Others route billing
 * setup results to a manager, read notification parameters from a Bundle (getParam with a prefix
 * fallback feeding typed getters), register migrations by version, and forward calls to WebView
 * boundary interfaces and other observers.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.VolleyError;
import com.google.android.gms.internal.ads.zzgxm;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;

import obvovia.brivivan.GetCoopNumbersService;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public final class TaggedDelegate implements wk2, hq1, ki1, f50, wt, z42, eh2, aj1, vh0, d32, bv1, mc1, BillingListener, f2, gv2, fi, k33, BillingClientStateListener {
   /**
    * Static and volatile, so a value written by one thread is visible to every other thread
    * without locking.
    */
   public static volatile TaggedDelegate instance;
   /**
    * Set only by constructors; s() branches on it, treating 8 as the dialog case and every other
    * value as the coop service case.
    */
   public final byte type;
   public Object delegate;

   /**
    * Type 10 starts with a kj2 (wrapped later by f1), 21 with an ArrayList (read by
    * findHandlerFor), 22 with a LinkedHashMap (filled by addMigration), and any other value with a
    * CopyOnWriteArrayList.
    */
   public TaggedDelegate(byte type) {
      this.type = type;
      switch(type) {
         case 10:
            this.delegate = new kj2();
            break;
         case 21:
            this.delegate = new ArrayList();
            break;
         case 22:
            this.delegate = new LinkedHashMap();
            break;
         default:
            this.delegate = new CopyOnWriteArrayList();
      }
   }

   /**
    * Copies the bundle, so later changes to the caller's Bundle do not change what getParam reads.
    */
   public TaggedDelegate(Bundle bundle) {
      this.type = 18;
      this.delegate = new Bundle(bundle);
   }

   public TaggedDelegate(View view) {
      this.type = 23;
      // From API 30 the yd2 path is taken with its d field set to the view; older releases wrap
      // the view in ko3 instead.
      if (Build.VERSION.SDK_INT >= 30) {
         yd2 controller = new yd2(view);
         controller.d = view;
         this.delegate = controller;
      } else {
         this.delegate = new ko3(view);
      }

   }

   public TaggedDelegate(Object o, byte b) {
      type = b;
      delegate = o;
   }


   /**
    * Type 13 keeps only the service, which s() casts back when a request fails.
    */
   public TaggedDelegate(GetCoopNumbersService service, AnalysisEngine requestHelper) {
      this.type = 13;
      this.delegate = service;
   }

   /**
    * Type 7 stores only the observer; b, e and onError forward to it.
    */
   public TaggedDelegate(vt source, wt observer) {
      this.type = 7;
      this.delegate = observer;
   }

   /**
    * Leaves delegate null, so something must assign it before any method that casts it runs.
    */
   public TaggedDelegate(byte type, boolean unused) {
      this.type = type;
   }

   /**
    * Checks the short "gcm.n.e" key and its "gcm.notification.e" form; only the exact string "1"
    * counts, so "true" gives false here, unlike getBoolean.
    */
   public static boolean isNotification(Bundle bundle) {
      boolean result;
      if (!"1".equals(bundle.getString("gcm.n.e")) && !"1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Strips the six-character "gcm.n." prefix for log text, so "gcm.n.title" becomes "title"; keys
    * with the long prefix come back unchanged.
    */
   public static String userFriendlyKey(String key) {
      boolean prefixed = key.startsWith("gcm.n.");
      if (prefixed) {
         key = key.substring(6);
      }

      return key;
   }

   /**
    * Flags every attached and cached holder in the half-open range [start, start + count); for
    * example, start 3 and count 2 touches positions 3 and 4 only.
    */
   public final void markViewHoldersUpdated(int start, int count, Preference payload) {
      RecyclerView recyclerView = (RecyclerView)this.delegate;
      int childCount = recyclerView.f.q();
      int end = count + start;

      int position;
      for (int i = 0; i < childCount; ++i) {
         View child = recyclerView.f.p(i);
         k22 holder = RecyclerView.L(child);
         if (holder != null && !holder.o()) {
            position = holder.c;
            if (position >= start && position < end) {
               holder.a(2);
               // without a payload the holder is marked as fully changed
               if (payload == null) {
                  holder.a(1024);
               } else if ((holder.j & 1024) == 0) {
                  // The payload list is created lazily, and l is a read-only view over the same
                  // list, so later adds to k show through l.
                  if (holder.k == null) {
                     ArrayList payloads = new ArrayList();
                     holder.k = payloads;
                     holder.l = Collections.unmodifiableList(payloads);
                  }

                  holder.k.add(payload);
               }

               ((x12)child.getLayoutParams()).c = true;
            }
         }
      }

      // Cached holders get the same range test as attached ones, but without the o() check, and
      // g(index) is applied to each match after flagging.
      c22 recycler = recyclerView.c;
      ArrayList cached = (ArrayList)recycler.e;

      for(int index = cached.size() - 1; index >= 0; --index) {
         k22 holder = (k22)cached.get(index);
         if (holder != null) {
            position = holder.c;
            if (position >= start && position < end) {
               holder.a(2);
               recycler.g(index);
            }
         }
      }

      recyclerView.F0 = true;
   }

   /**
    * Hands the stream over once: delegate is cleared, so a second call returns null.
    */
   public final InputStream takeStream() {
      InputStream stream = (InputStream)this.delegate;
      this.delegate = null;
      return stream;
   }

   /**
    * Shifts each holder at or after start by count; inserting 2 at position 5 moves a holder at 5
    * to 7 while one at 4 stays. Only attached holders also set B0.f, and cached holders skip the
    * o() check.
    */
   public final void offsetPositionsForInsert(int start, int count) {
      RecyclerView recyclerView = (RecyclerView)this.delegate;
      int childCount = recyclerView.f.q();

      for(int i = 0; i < childCount; ++i) {
         k22 holder = RecyclerView.L(recyclerView.f.p(i));
         if (holder != null && !holder.o() && holder.c >= start) {
            // V0 gates verbose logging; the message shows the position the holder will have after
            // the shift.
            if (RecyclerView.V0) {
               StringBuilder message = new StringBuilder();
               message.append("offsetPositionRecordsForInsert attached child ");
               message.append(i);
               message.append(" holder ");
               message.append(holder);
               message.append(" now at position ");
               message.append(holder.c + count);
               Log.d("RecyclerView", message.toString());
            }

            holder.l(count, false);
            recyclerView.B0.f = true;
         }
      }

      ArrayList cached = (ArrayList)recyclerView.c.e;
      int cachedCount = cached.size();

      for(int i = 0; i < cachedCount; ++i) {
         k22 holder = (k22)cached.get(i);
         if (holder != null && holder.c >= start) {
            if (RecyclerView.V0) {
               StringBuilder message = new StringBuilder();
               message.append("offsetPositionRecordsForInsert cached ");
               message.append(i);
               message.append(" holder ");
               message.append(holder);
               message.append(" now at position ");
               message.append(holder.c + count);
               Log.d("RecyclerView", message.toString());
            }

            holder.l(count, false);
         }
      }

      recyclerView.requestLayout();
      recyclerView.E0 = true;
   }

   /**
    * Handles a single-item move: the holder at from shifts by to - from, and every other holder in
    * the inclusive range moves one step toward the vacated slot. From 2 to 5: 2 becomes 5 and 3..5
    * become 2..4. From 5 to 2: 5 becomes 2 and 2..4 become 3..5.
    */
   public final void offsetPositionsForMove(int from, int to) {
      RecyclerView recyclerView = (RecyclerView)this.delegate;
      int childCount = recyclerView.f.q();
      // Starts at -1 and becomes 1 only for a backward move, mirroring step for the cached loop.
      int cachedStep = -1;
      int start;
      int end;
      int step;
      if (from < to) {
         start = from;
         end = to;
         step = -1;
      } else {
         end = from;
         start = to;
         step = 1;
      }

      k22 holder;
      for(int i = 0; i < childCount; ++i) {
         holder = RecyclerView.L(recyclerView.f.p(i));
         if (holder != null) {
            int position = holder.c;
            if (position >= start && position <= end) {
               if (RecyclerView.V0) {
                  StringBuilder message = new StringBuilder();
                  message.append("offsetPositionRecordsForMove attached child ");
                  message.append(i);
                  message.append(" holder ");
                  message.append(holder);
                  Log.d("RecyclerView", message.toString());
               }

               if (holder.c == from) {
                  holder.l(to - from, false);
               } else {
                  holder.l(step, false);
               }

               recyclerView.B0.f = true;
            }
         }
      }

      ArrayList cached = (ArrayList)recyclerView.c.e;
      int cachedStart;
      int cachedEnd;
      if (from < to) {
         cachedStart = from;
         cachedEnd = to;
      } else {
         cachedEnd = from;
         cachedStart = to;
         cachedStep = 1;
      }

      int cachedCount = cached.size();

      for(int i = 0; i < cachedCount; ++i) {
         holder = (k22)cached.get(i);
         if (holder != null) {
            int position = holder.c;
            if (position >= cachedStart && position <= cachedEnd) {
               if (position == from) {
                  holder.l(to - from, false);
               } else {
                  holder.l(cachedStep, false);
               }

               if (RecyclerView.V0) {
                  StringBuilder message = new StringBuilder();
                  message.append("offsetPositionRecordsForMove cached child ");
                  message.append(i);
                  message.append(" holder ");
                  message.append(holder);
                  Log.d("RecyclerView", message.toString());
               }
            }
         }
      }

      recyclerView.requestLayout();
      recyclerView.E0 = true;
   }

   /**
    * Clears the connecting flag and removes the pending timeout callback before reconnecting.
    * productDetails and productList are static, so clearing them affects every manager.
    */
   public final void onBillingServiceDisconnected() {
      BillingManager manager = (BillingManager)this.delegate;
      ((AtomicBoolean)manager.reconnectPending).set(false);
      ((Handler)manager.mainHandler).removeCallbacks((Runnable)manager.reconnectTask);
      BillingManager.productDetails = null;
      BillingManager.productList = null;
      manager.scheduleReconnect();
   }

   /**
    * Code 0 resets retries, notifies and drops the listener, then queries the purchases (as
    * BillingManager.connect does once connected). Codes 3 and -2
    * broadcast an error and call onBillingFailed without reconnecting. Any other code reconnects.
    */
   public final void onBillingSetupFinished(BillingResult result) {
      BillingManager manager = (BillingManager)this.delegate;
      ((AtomicBoolean)manager.reconnectPending).set(false);
      ((Handler)manager.mainHandler).removeCallbacks((Runnable)manager.reconnectTask);
      int responseCode = result.responseCode;
      String debugMessage = result.debugMessage;
      Log.d("Billing", "onBillingSetupFinished: responseCode=" + responseCode + " msg=" + debugMessage);
      if (responseCode == 0) {
         manager.reconnectAttempts = 0;
         MainActivity.billingStarting = false;
         BillingListener listener = (BillingListener)manager.pendingListener;
         if (listener != null) {
            // listener failures must not interrupt the setup flow
            try {
               listener.onBillingReady();
            } catch (Throwable e) {
            }

            // Cleared after one call, so a later successful setup does not notify the same
            // listener again.
            manager.pendingListener = null;
         }

         manager.queryPurchases();
         return;
      }

      Log.w("Billing", "Billing setup failed: " + debugMessage + " (Code: " + responseCode + ")");
      if (responseCode != 3 && responseCode != -2) {
         manager.scheduleReconnect();
         return;
      }

      Log.e("Billing", "BILLING_UNAVAILABLE: This often means no Google account is signed in or Play Store is missing.");
      MainActivity.billingStarting = false;

      try {
         if ((Context)manager.appContext != null) {
            // Failure is signalled on the same action used when products are ready, with
            // error=true so receivers can tell the two apart.
            Intent intent = new Intent("obvovia.brivivan.ACTION_BILLING_PRODUCTS_READY");
            intent.putExtra("error", true);
            LocalBroadcastManager.getInstance((Context)manager.appContext).sendBroadcast(intent);
         }
      } catch (Throwable e) {
      }

      BillingListener listener = (BillingListener)manager.pendingListener;
      if (listener != null) {
         try {
            listener.onBillingFailed();
         } catch (Throwable e) {
         }

         manager.pendingListener = null;
      }
   }

   @Override
   public void H(int value) {
      ((et0)this.delegate).H(value);
   }

   /**
    * Returns a copy holding only keys that start with "google.c.a." plus "from". Keys are iterated
    * on the source while being removed from the copy, so removal never disturbs the iteration.
    */
   public final Bundle analyticsParams() {
      Bundle source = (Bundle)this.delegate;
      Bundle params = new Bundle(source);
      Iterator keys = source.keySet().iterator();

      while(keys.hasNext()) {
         String key = (String)keys.next();
         boolean keep;
         if (!key.startsWith("google.c.a.") && !key.equals("from")) {
            keep = false;
         } else {
            keep = true;
         }

         if (!keep) {
            params.remove(key);
         }
      }

      return params;
   }

   public final void updateInUse(boolean inUse) {
      io.grpc.internal.g channel = (io.grpc.internal.g)this.delegate;
      channel.Z.t1(channel.E, inUse);
   }

   /**
    * k(AUTO) runs only when both display.j and display.k are set; both are cleared afterwards, so
    * a second call skips the callback.
    */
   @Override
   public void a() {
      ak0 listener = (ak0)this.delegate;
      InAppMessageDisplay display = listener.f;
      if (display.currentMessage != null) {
         DisplayCallbacks callbacks = display.callbacks;
         if (callbacks != null) {
            ((DisplayCallbacksImpl)callbacks).messageDismissed(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType.AUTO);
         }
      }

      Activity activity = listener.d;
      FiamLog.logd("Dismissing fiam");
      display.removeDisplayedFiam(activity);
      display.currentMessage = null;
      display.callbacks = null;
   }

   @Override
   public void b() {
      ((wt)this.delegate).b();
   }

   @Override
   public InputStream c(String path) {
      // Drops the first character, so "/fonts/a.ttf" opens "fonts/a.ttf" from the assets. An empty
      // path throws from substring, while a missing asset yields null.
      path = path.substring(1);

      InputStream stream;
      try {
         AssetManager assets = (AssetManager)this.delegate;
         InputStream opened = assets.open(path);
         stream = opened;
      } catch (IOException e) {
         stream = null;
      }

      return stream;
   }

   @Override
   public void d() {
   }

   @Override
   public void e(rb0 disposable) {
      ((wt)this.delegate).e(disposable);
   }

   @Override
   public Object f() {
      // Builds a new hf0 on every call from the seven fields of wu, so no instance is shared
      // between callers.
      wu pools = (wu)this.delegate;
      return new hf0((ss0)pools.a, (ss0)pools.b, (ss0)pools.c, (ss0)pools.d, (com.bumptech.glide.load.engine.b)pools.e, (com.bumptech.glide.load.engine.b)pools.f, (rl5)pools.g);
   }

   @Override
   public void onBillingReady() {
      // UI work is handed to the main thread through SubscriptionFragment; ready uses task variant
      // 1 and failure uses variant 0.
      SubscriptionFragment.runOnMainThread(new BillingUiTask(this, (byte)1));
   }

   @Override
   public boolean h(View view) {
      ViewPager2 pager = (ViewPager2)view;
      ja2 provider = (ja2)this.delegate;
      // The next index comes from the passed view, but the move goes to provider.e_2 and happens
      // only when its r is true. True is returned either way.
      int nextItem = pager.getCurrentItem() + 1;
      ViewPager2 target = (ViewPager2)provider.e_2;
      if (target.isUserInputEnabled()) {
         target.setCurrentItem(nextItem, true);
      }

      return true;
   }

   @Override
   public void onBillingFailed() {
      Log.v("Billing", "onBillingFailed");
      SubscriptionFragment.runOnMainThread(new BillingUiTask(this, (byte)0));
   }

   @Override
   public void j0() {
      ((et0)this.delegate).j0();
   }

   public final void addMigration(si1 migration) {
      // getClass() makes a null migration fail right away with NullPointerException.
      migration.getClass();
      byte startVersion = migration.a;
      byte endVersion = migration.b;
      // Two levels: start version maps to a TreeMap keyed by end version. Adding 1->2 then 1->3
      // gives {1: {2: m12, 3: m13}}, while a second 1->2 replaces the first with a warning.
      LinkedHashMap migrations = (LinkedHashMap)this.delegate;
      Integer start = (int)startVersion;
      Object existing = migrations.get(start);
      Object targets = existing;
      if (existing == null) {
         targets = new TreeMap();
         migrations.put(start, targets);
      }

      Integer end = (int)endVersion;
      TreeMap targetMap = (TreeMap)targets;
      if (targetMap.containsKey(end)) {
         StringBuilder message = new StringBuilder();
         message.append("Overriding migration ");
         message.append(targetMap.get(end));
         message.append(" with ");
         message.append(migration);
         Log.w("ROOM", message.toString());
      }

      targetMap.put(end, migration);
   }

   @Override
   public boolean m(Serializable newValue) {
      ((Boolean)newValue).getClass();
      if (((CheckBoxPreference)this.delegate).isChecked()) {
         MainActivity.analytics.logEvent("DEACTIVATE_BLACKLIST", null);
      } else {
         MainActivity.analytics.logEvent("ACTIVATE_BLACKLIST", null);
      }

      return true;
   }

   @Override
   public List n(int rendererIndex, yq3 group, int[] formatSupport) {
      ae5 defaults = com.google.android.gms.internal.ads.d.j;
      md5 empty = zzgxm.b;
      xk5.t(4, "initialCapacity");
      Object[] items = new Object[4];
      int count = 0;

      // One a33 is built per track in the group, paired with that track's entry in formatSupport,
      // which must hold at least group.a items.
      for(int trackIndex = 0; trackIndex < group.a; ++trackIndex) {
         g33 parameters = (g33)this.delegate;
         a33 track = new a33(rendererIndex, group, trackIndex, parameters, formatSupport[trackIndex]);
         int capacity = items.length;
         int newCount = count + 1;
         // Capacity starts at 4 and the array is copied only when kd5.d returns more than the
         // current length; zzgxm.B then takes the first count items.
         int expanded = kd5.d(capacity, newCount);
         if (expanded > capacity) {
            items = Arrays.copyOf(items, expanded);
         }

         items[count] = track;
         count = newCount;
      }

      return zzgxm.B(count, items);
   }

   @Override
   public Task2 o(Object value) {
      ib2 settings = (ib2)value;
      h34 state = (h34)this.delegate;
      // A null settings value only logs; otherwise f(), m.m and q.d run in that order. Either way
      // the result is an already-completed null.
      if (settings == null) {
         Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
         return Tasks.forResult((Object)null);
      }

      com.google.firebase.crashlytics.internal.common.a controller = (com.google.firebase.crashlytics.internal.common.a)state.c;
      CrashFileFilter filter = com.google.firebase.crashlytics.internal.common.a.r;
      controller.f();
      controller.m.m(null, controller.e.a);
      controller.q.d(null);
      return Tasks.forResult((Object)null);
   }

   @Override
   public void onError(Throwable error) {
      ((wt)this.delegate).b();
   }

   @Override
   public final Cursor p(Uri uri) {
      // Selects kind-1 thumbnails whose image_id equals the URI's last path segment, returning
      // only the _data column. The id is passed as a bound argument rather than spliced into the
      // selection.
      String imageId = uri.getLastPathSegment();
      String[] selectionArgs = new String[]{imageId};
      return ((ContentResolver)this.delegate).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, DATA_PROJECTION, "kind = 1 AND image_id = ?", selectionArgs, null);
   }

   public final void dispatchUpdate(e4 op) {
      RecyclerView recyclerView = (RecyclerView)this.delegate;
      byte command = op.a;
      // Commands 1, 2, 4 and 8 go to n.Y, n.b0, n.c0 and n.a0 respectively, each with op.b and
      // op.d; any other command is ignored.
      if (command != 1) {
         if (command != 2) {
            if (command != 4) {
               if (command != 8) {
                  return;
               }

               recyclerView.n.a0(op.b, op.d);
            } else {
               recyclerView.n.c0(op.b, op.d);
            }
         } else {
            recyclerView.n.b0(op.b, op.d);
         }
      } else {
         recyclerView.n.Y(op.b, op.d);
      }

   }

   @Override
   public sw2 r(View view, sw2 insets) {
      AppBarLayout appBar = (AppBarLayout)this.delegate;
      WeakHashMap animators = ViewCompatHelper.viewMap;
      sw2 newInsets;
      // Insets are kept only when the bar fits system windows, otherwise null is stored. Layout is
      // requested only when the stored value changes, and the incoming insets are returned
      // unchanged.
      if (appBar.getFitsSystemWindows()) {
         newInsets = insets;
      } else {
         newInsets = null;
      }

      if (!Objects.equals(appBar.g, newInsets)) {
         appBar.g = newInsets;
         // Drawing is enabled only when u is set and the top inset is positive.
         appBar.setWillNotDraw(!(appBar.u != null && appBar.getTopInset() > 0));
         appBar.requestLayout();
      }

      return insets;
   }

   @Override
   public void s(VolleyError error) {
      // Type 8 reports the failure only while dialog.A() holds, then calls k0(). Any other type is
      // treated as the coop service.
      if (this.type == 8) {
         AddCoopNumberDialog dialog = (AddCoopNumberDialog)this.delegate;
         if (dialog.A()) {
            AnalysisEngine requestHelper = dialog.requestHelper;
            String message = dialog.v(R.string.ErrorServerAddCoop);
            requestHelper.getClass();
            AnalysisEngine.finishCoopCheck(message);
            dialog.k0();
         }

      } else {
         AnalysisEngine.inProgress = Boolean.FALSE;
         GetCoopNumbersService coopService = (GetCoopNumbersService)this.delegate;
         // commit() writes synchronously, so inProgressFlag is false before the message appears.
         coopService.preferences.edit().putBoolean("inProgressFlag", false).commit();
         Log.e("webservice", "error de internet es: " + error);
         AnalysisEngine.finishCoopCheck(coopService.service.getString(R.string.SPAM_Numbers_connection_error));
         // The failure flag is raised only for runs that were not started automatically.
         if (!coopService.activatedAutomatically) {
            MainActivity.coopFetchFailed = true;
         }
      }
   }

   /**
    * Scans attached children for a holder at the position that passes the h() check. A holder
    * whose view is not in the helper's list d wins at once. One found only in that list makes the
    * method return null.
    */
   public final k22 findHolderAtPosition(int position) {
      RecyclerView recyclerView = (RecyclerView)this.delegate;
      int childCount = recyclerView.f.q();
      k22 found = null;

      for(int i = 0; i < childCount; ++i) {
         k22 holder = RecyclerView.L(recyclerView.f.p(i));
         if (holder != null && !holder.h() && holder.c == position) {
            f01 childHelper = recyclerView.f;
            View itemView = holder.a;
            if (!((ArrayList)childHelper.d).contains(itemView)) {
               found = holder;
               break;
            }

            // a hidden holder is kept only until a visible one is found
            found = holder;
         }
      }

      if (found != null) {
         f01 childHelper = recyclerView.f;
         View itemView = found.a;
         if (!((ArrayList)childHelper.d).contains(itemView)) {
            return found;
         }

         if (RecyclerView.V0) {
            Log.d("RecyclerView", "assuming view holder cannot be find because it is hidden");
         }
      }

      return null;
   }

   /**
    * Returns the handler of the first entry whose class is a supertype of resourceClass, so list
    * order decides which match wins. The scan holds this instance's lock.
    */
   public final r42 findHandlerFor(Class resourceClass) {
      synchronized(this) {
         int size = ((ArrayList)this.delegate).size();

         for(int i = 0; i < size; ++i) {
            s42 entry = (s42)((ArrayList)this.delegate).get(i);
            if (entry.a.isAssignableFrom(resourceClass)) {
               return entry.b;
            }
         }

         return null;
      }
   }

   /**
    * True for "1" or any casing of "true"; a missing key gives false because
    * Boolean.parseBoolean(null) is false.
    */
   public final boolean getBoolean(String key) {
      String value = this.getParam(key);
      boolean result;
      if (!"1".equals(value) && !Boolean.parseBoolean(value)) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Returns null for a missing or empty value and for text that is not an int: "12" gives 12,
    * while "1.5" logs a warning and gives null.
    */
   public final Integer getInteger(String key) {
      String value = this.getParam(key);
      Integer fallback = null;
      Integer result;
      if (TextUtils.isEmpty(value)) {
         result = fallback;
      } else {
         try {
            result = Integer.parseInt(value);
         } catch (NumberFormatException e) {
            StringBuilder message = new StringBuilder();
            message.append("Couldn't parse value of ");
            message.append(userFriendlyKey(key));
            message.append("(");
            message.append(value);
            message.append(") into an int");
            Log.w("NotificationParams", message.toString());
            result = fallback;
         }
      }

      return result;
   }

   /**
    * Same pattern as getInteger: empty gives null, and malformed JSON logs and gives null rather
    * than throwing.
    */
   public final JSONArray getJsonArray(String key) {
      String value = this.getParam(key);
      JSONArray fallback = null;
      JSONArray result;
      if (TextUtils.isEmpty(value)) {
         result = fallback;
      } else {
         try {
            result = new JSONArray(value);
         } catch (JSONException e) {
            StringBuilder message = new StringBuilder();
            message.append("Malformed JSON for key ");
            message.append(userFriendlyKey(key));
            message.append(": ");
            message.append(value);
            message.append(", falling back to default");
            Log.w("NotificationParams", message.toString());
            result = fallback;
         }
      }

      return result;
   }

   /**
    * Lookup order: the literal value under key; otherwise the string resource named by key +
    * "_loc_key", formatted with key + "_loc_args" when present. If "gcm.n.title" is absent and
    * "gcm.n.title_loc_key" is "greet" with args ["x"], the result is R.string.greet formatted with
    * "x".
    */
   public final String getLocalizedString(Resources resources, String packageName, String key) {
      String value = this.getParam(key);
      if (!TextUtils.isEmpty(value)) {
         return value;
      }

      String resourceKey = this.getParam(key.concat("_loc_key"));
      if (TextUtils.isEmpty(resourceKey)) {
         return null;
      }

      int identifier = resources.getIdentifier(resourceKey, "string", packageName);
      // getIdentifier returns 0 when no such resource exists, which falls back to null for the
      // caller's default.
      if (identifier == 0) {
         StringBuilder message = new StringBuilder();
         message.append(userFriendlyKey(key.concat("_loc_key")));
         message.append(" resource not found: ");
         message.append(key);
         message.append(" Default value will be used.");
         Log.w("NotificationParams", message.toString());
         return null;
      }

      JSONArray array = this.getJsonArray(key.concat("_loc_args"));
      String[] args;
      if (array == null) {
         args = null;
      } else {
         int length = array.length();
         args = new String[length];

         for(int i = 0; i < length; ++i) {
            // optString turns each item into text, so numeric arguments reach the format string as
            // strings.
            args[i] = array.optString(i);
         }
      }

      if (args == null) {
         return resources.getString(identifier);
      }

      // A format string needing more arguments than supplied throws
      // MissingFormatArgumentException, which is logged and turned into null.
      try {
         return resources.getString(identifier, (Object[])args);
      } catch (MissingFormatArgumentException e) {
         StringBuilder message = new StringBuilder();
         message.append("Missing format argument for ");
         message.append(userFriendlyKey(key));
         message.append(": ");
         message.append(Arrays.toString(args));
         message.append(" Default value will be used.");
         Log.w("NotificationParams", message.toString(), e);
         return null;
      }
   }

   public final String getParam(String key) {
      // falls back to the legacy "gcm.notification." prefix
      if (!((Bundle) this.delegate).containsKey(key) && key.startsWith("gcm.n.")) {
         String legacyKey;
         if (!key.startsWith("gcm.n.")) {
            legacyKey = key;
         } else {
            legacyKey = key.replace("gcm.n.", "gcm.notification.");
         }

         if (((Bundle) this.delegate).containsKey(legacyKey)) {
            key = legacyKey;
         }
      }

      return ((Bundle)this.delegate).getString(key);
   }

   @Override
   public Object k() {
      // Rewinds the same buffer to position 0 on every call, so each caller reads from the start
      // of a shared object.
      ByteBuffer buffer = (ByteBuffer)this.delegate;
      ((Buffer)buffer).position(0);
      return buffer;
   }

   public static final String[] DATA_PROJECTION = new String[]{"_data"};

   @Override
   public zi1 f1(h54 factory) {
      // The factory argument is not used; the kj2 delegate set up by the type-10 constructor is
      // wrapped.
      return new hm((kj2)this.delegate, (byte)1);
   }

   @Override
   public StaticsBoundaryInterface getStatics() {
      // Each boundary call fetches the raw object from the factory delegate and passes it with the
      // wanted interface class to kl.a. i() returns its array without that step.
      return (StaticsBoundaryInterface) kl.a(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) delegate).getStatics());
   }

   @Override
   public WebViewProviderBoundaryInterface createWebView(WebView webview) {
      return (WebViewProviderBoundaryInterface) kl.a(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) delegate).createWebView(webview));
   }

   @Override
   public ProfileStoreBoundaryInterface getProfileStore() {
      return (ProfileStoreBoundaryInterface) kl.a(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) delegate).getProfileStore());
   }

   @Override
   public String[] i() {
      return ((WebViewProviderFactoryBoundaryInterface) delegate).getSupportedFeatures();
   }
}
