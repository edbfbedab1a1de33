/*
 * Bundles many unrelated asynchronous callbacks into one class. Three untyped slots hold the
 * captured objects, and the kind byte chooses a branch in the methods that switch on it; the other
 * interface methods always read the slots the same way. The paths cover an in-app review request,
 * a deferred analytics listener, Remote Config realtime connection setup and activation, in-app
 * messaging metrics, the SQLite event store's insert, load and metrics queries, a future
 * completer, messaging token persistence, a billing check, rendering a number analysis, window
 * insets, and event persistence. Callers must pass objects of the exact types each branch casts
 * to, in the slot order the chosen constructor assigns, or the casts throw ClassCastException.
 * storeEvent builds a kind 14 instance itself and runs it inside the store's transaction, so that
 * path chains two branches of this class.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.DirectExecutor;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.DismissType;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.RenderErrorReason;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import obvovia.brivivan.CustomBroadcastReceiver;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.NumberDetails;
import obvovia.brivivan.R;
import obvovia.brivivan.SpamNumber;

import app.ui.ActionClickListener3;
import rating.RateHelper;

/**
 * An instance never changes after construction. A kind value only matters to the methods that
 * switch on it: 2 and 3 for combineRolloutResults, 9 and 10 for accept, 14 and 15 for apply. Any
 * other value falls into those methods' default branches.
 */
public final class MultiTaskCallback implements TaskContinuation, ValueConsumer, ValueFunction, Dispatcher, TaskSuccessContinuation, GuardedWork, InsetsListener, AnalysisCallback, CompleterResolver, TaskCompleteListener, DeferredHandler {
    // selects which behaviour the shared callback methods run
    public final byte kind;
    /**
     * Captured object whose type depends on the branch. The four-Object constructor fills it from
     * its second argument, not its first.
     */
    public final Object first;
    /**
     * Gets the first argument of the four-Object constructor, and the String in the other two
     * constructors. handle, persistToken and reportResult rely on that when they cast it to
     * String.
     */
    public final Object second;
    /**
     * Third captured object. Every constructor fills it from its last object argument, so it is
     * the same position in all three.
     */
    public final Object third;

    /**
     * The argument order differs from the field order: obj goes to second and obj2 to first. For
     * example, storeEvent's new MultiTaskCallback(sqliteEventStore, record, target, 14) leaves the
     * store in second, the record in first and the target in third, which is how the kind 14
     * branch of apply reads them.
     */
    public MultiTaskCallback(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.second = obj;
        this.first = obj2;
        this.third = obj3;
    }

    /**
     * Always sets kind 1. reportResult reads these three slots and never looks at kind.
     */
    public MultiTaskCallback(BillingManager billingManager, Context context, String str) {
        this.kind = (byte) 1;
        this.first = billingManager;
        this.third = context;
        this.second = str;
    }

    /**
     * Here the first object goes to first and the String to second, which matches handle and
     * persistToken.
     */
    public MultiTaskCallback(byte b, Object obj, Object obj2, String str) {
        this.kind = b;
        this.first = obj;
        this.second = str;
        this.third = obj2;
    }

    /**
     * Handles the result of a review-info request. A failure bumps the valoracionIntentos counter
     * and records request_failed. A success starts the review flow only when the activity is alive
     * and, if it exposes a lifecycle, at least RESUMED. Any throwable, including a failed cast, is
     * logged under ValoracionAB and never reaches the task's caller.
     */
    @Override
    public final void onComplete(Task2 task) {
        SharedPreferences prefs = (SharedPreferences) this.second;
        Activity activity = (Activity) this.first;
        com.google.android.play.core.review.ReviewManager reviewManager = (com.google.android.play.core.review.ReviewManager) this.third;
        try {
            boolean successful = task.isSuccessful();
            boolean canShow = true;
            if (!successful) {
                // The counter defaults to 0 when absent, so the first failure stores 1. apply()
                // writes asynchronously, so a read straight after may still see the old value.
                prefs.edit().putInt("valoracionIntentos", prefs.getInt("valoracionIntentos", 0) + 1).apply();
                RateHelper.logRatePromptShown(activity, "B", "request_failed");
                return;
            }
            ReviewInfo info = (ReviewInfo) task.getResult();
            // A finishing or destroyed activity skips the sheet without recording anything or
            // touching the counter.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                try {
                    // only launch the review sheet while the screen is resumed
                    if (activity instanceof LifecycleOwner && ((LifecycleOwner) activity).getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) {
                        // A compareTo result below zero means a state before RESUMED, for example
                        // STARTED. canShow then becomes false and the sheet is silently not shown.
                        canShow = false;
                    }
                } catch (Throwable ignored) {
                }
                // If reading the lifecycle throws, the error is swallowed and canShow stays true,
                // so the flow still starts.
                if (canShow) {
                    // The completion of the started flow goes to ReviewFlowListener, which gets
                    // the same prefs and activity.
                    reviewManager.launchReviewFlow(activity, info).addOnCompleteListener(new ReviewFlowListener(prefs, activity, (byte) 27));
                }
            }
        } catch (Throwable e) {
            Log.w("ValoracionAB", "fallo en la hoja de Play: " + e);
        }
    }

    /**
     * Registers the stored listener once the analytics connector is provided. A registrar whose
     * handle already equals the UNAVAILABLE sentinel is left alone. Event names gathered before
     * registration are replayed onto the new handle, and the pending set is then replaced by an
     * empty one, all while holding the registrar's monitor.
     */
    @Override
    public final void handle(DeferredProvider provider) {
        DeferredAnalyticsRegistrar registrar = (DeferredAnalyticsRegistrar) this.first;
        String str = (String) this.second;
        ConnectorListener listener = (ConnectorListener) this.third;
        // This is an identity comparison against the shared sentinel, not an equality check.
        if ((AnalyticsListenerHandle) registrar.listenerHandle == DeferredAnalyticsRegistrar.UNAVAILABLE) {
            return;
        }
        AnalyticsListenerHandle newHandle = ((AnalyticsConnectorApi) provider.get()).registerListener(str, listener);
        // The new handle is stored before the lock is taken. Only the check, replay and reset of
        // pendingEventNames happen inside the synchronized block.
        registrar.listenerHandle = newHandle;
        synchronized (registrar) {
            if (!((HashSet) registrar.pendingEventNames).isEmpty()) {
                newHandle.registerEventNames((HashSet) registrar.pendingEventNames);
                registrar.pendingEventNames = new HashSet<>();
            }
        }
    }

    /**
     * Kind 2 opens the realtime config HTTP connection. Kind 3 forwards a task outcome to a result
     * sink. Any other kind decides whether a fetched config should be activated. Kind 2 and the
     * default branch ignore task2 and use the tasks held in first and third instead.
     */
    @Override
    public final Object combineRolloutResults(Task2 task2) {
        Task2 tasks;
        URL url;
        byte b = this.kind;
        Object third = this.third;
        Object first = this.first;
        Object second = this.second;
        switch (b) {
            case 2:
                RealtimeConfigConnection realtimeConnection = (RealtimeConfigConnection) second;
                Task2 tokenTask = (Task2) first;
                Task2 installationIdTask = (Task2) third;
                // The token task is checked before the ID task. When both failed, the reported
                // cause is always the token failure.
                if (!tokenTask.isSuccessful()) {
                    return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", tokenTask.getException()));
                }
                if (!installationIdTask.isSuccessful()) {
                    return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", installationIdTask.getException()));
                }
                try {
                    try {
                        // The URL comes from the connection's buildUrl applied to its own
                        // namespace field.
                        url = new URL(realtimeConnection.buildUrl(realtimeConnection.namespace));
                    } catch (MalformedURLException unused) {
                        Log.e("FirebaseRemoteConfig", "URL is malformed");
                        url = null;
                    }
                    // openConnection creates the connection object without connecting it.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    String str = ((InstallationToken) tokenTask.getResult()).token;
                    // setRequestParams gets the installation ID result first and the token string
                    // second.
                    realtimeConnection.setRequestParams(httpURLConnection, (String) installationIdTask.getResult(), str);
                    // The unconnected connection is returned inside an already completed task.
                    return Tasks.forResult(httpURLConnection);
                } catch (IOException e) {
                    return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e));
                }
            case 3:
                ResultSink resultSink = (ResultSink) second;
                AtomicBoolean atomicBoolean = (AtomicBoolean) first;
                CancellationHolder cancellationHolder = (CancellationHolder) third;
                // Success copies the result to the sink, and failure copies the exception. A task
                // with neither completes the holder's task with null only if the flag was already
                // set; the first such call just sets the flag.
                if (task2.isSuccessful()) {
                    resultSink.setResult(task2.getResult());
                } else if (task2.getException() != null) {
                    resultSink.setException(task2.getException());
                } else if (atomicBoolean.getAndSet(true)) {
                    ((Task2) ((TaskSource) cancellationHolder.source).task).trySetResult(null);
                }
                // Always returns a completed null task, whichever branch ran.
                return Tasks.forResult(null);
            default:
                RemoteConfig remoteConfig = (RemoteConfig) second;
                Task2 fetchedTask = (Task2) first;
                Task2 activatedTask = (Task2) third;
                // A failed fetch or a null fetched config gives FALSE, and the activated configs
                // are left untouched.
                if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
                    tasks = Tasks.forResult(Boolean.FALSE);
                    return tasks;
                }
                ConfigContainer fetchedConfig = (ConfigContainer) fetchedTask.getResult();
                // If reading the activated config failed, the fetched config is still activated
                // below.
                if (activatedTask.isSuccessful()) {
                    ConfigContainer activatedConfig = (ConfigContainer) activatedTask.getResult();
                    // Equal fetch times mean the fetched container is already the active one. For
                    // example, both stamped with the same time gives FALSE and nothing is written.
                    if (activatedConfig != null && fetchedConfig.fetchTime.equals(activatedConfig.fetchTime)) {
                        tasks = Tasks.forResult(Boolean.FALSE);
                        return tasks;
                    }
                }
                // put stores the fetched config as activated. ActivationContinuation runs on
                // remoteConfig.executor only after put succeeds, and its task becomes the result.
                tasks = remoteConfig.activatedConfigs.put(fetchedConfig).onSuccessTask(remoteConfig.executor, new ActivationContinuation(remoteConfig));
                return tasks;
        }
    }

    /**
     * Kinds 9 and 10 log an in-app message render error or a dismissal for the string passed as
     * obj. Any other kind sends a rollouts snapshot of the active config to a subscriber. The
     * default branch reads the config from the task in first, not from obj.
     */
    @Override
    public final void accept(Object obj) {
        byte b = this.kind;
        Object third = this.third;
        Object first = this.first;
        Object second = this.second;
        switch (b) {
            case 9:
                InAppMetricsLogger metricsLogger = (InAppMetricsLogger) second;
                InAppMessageInfo messageInfo = (InAppMessageInfo) first;
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason errorReason = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) third;
                String str = (String) obj;
                CallbackWrapper callbackWrapper = metricsLogger.transport;
                // The display-side error reason is translated through the ERROR_REASONS map before
                // it is set on the event.
                RenderErrorReason renderErrorReason = (RenderErrorReason) InAppMetricsLogger.ERROR_REASONS.get(errorReason);
                MetricEventBuilder builder = metricsLogger.newEventBuilder(messageInfo, str);
                // The builder's copyOnWrite runs before its instance is changed directly. The
                // dismiss branch keeps the same order, so keep it when adding fields.
                builder.copyOnWrite();
                ((MetricEvent) builder.instance).setRenderErrorReason(renderErrorReason);
                // The built event is serialized to bytes and handed to the transport wrapper.
                // Nothing is returned or awaited.
                callbackWrapper.send(((MetricEvent) builder.build()).toByteArray());
                return;
            case 10:
                InAppMetricsLogger metricsLogger2 = (InAppMetricsLogger) second;
                InAppMessageInfo messageInfo2 = (InAppMessageInfo) first;
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType dismissReason = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) third;
                String str2 = (String) obj;
                CallbackWrapper callbackWrapper2 = metricsLogger2.transport;
                // Dismiss reasons go through DISMISS_TYPES the same way error reasons go through
                // ERROR_REASONS.
                DismissType dismissType = (DismissType) InAppMetricsLogger.DISMISS_TYPES.get(dismissReason);
                MetricEventBuilder builder2 = metricsLogger2.newEventBuilder(messageInfo2, str2);
                builder2.copyOnWrite();
                ((MetricEvent) builder2.instance).setDismissType(dismissType);
                callbackWrapper2.send(((MetricEvent) builder2.build()).toByteArray());
                return;
            default:
                ActionModeCompat actionModeCompat = (ActionModeCompat) second;
                Task2 task2 = (Task2) first;
                RolloutsSubscriber subscriber = (RolloutsSubscriber) third;
                ConfigContainer configContainer = (ConfigContainer) obj;
                try {
                    // If building the snapshot throws FirebaseRemoteConfigException, it is logged
                    // and the listener stays subscribed.
                    ConfigContainer activeConfig = (ConfigContainer) task2.getResult();
                    // A null active config delivers nothing, not an empty snapshot.
                    if (activeConfig != null) {
                        RolloutsSnapshot snapshot = ((LazyHolder) actionModeCompat.primary).toRolloutsSnapshot(activeConfig);
                        ((Executor) actionModeCompat.secondary).execute(new DeliverRunnable(subscriber, snapshot, (byte) 1));
                    }
                    return;
                } catch (FirebaseRemoteConfigException e) {
                    Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", e);
                    return;
                }
        }
    }

    /**
     * Kind 14 inserts one event with its payload and metadata and returns its row id, or -1 when
     * storage is full. Kind 15 turns the event rows of a cursor into PersistedEvent objects added
     * to the list in first. Any other kind groups dropped-event counts by log source and builds a
     * MetricsSnapshot.
     */
    @Override
    public final Object apply(Object obj) {
        byte b = this.kind;
        // CACHE_FULL is read up front because the kind 14 size check records it and the default
        // branch compares reason numbers against it.
        LogEventDropped.Reason logEventDropped$Reason = LogEventDropped.Reason.CACHE_FULL;
        Object third = this.third;
        Object first = this.first;
        Object second = this.second;
        switch (b) {
            case 14:
                SqliteEventStore sqliteEventStore = (SqliteEventStore) second;
                LogEventRecord logEventRecord = (LogEventRecord) first;
                EventPayload eventPayload = logEventRecord.payload;
                String str = logEventRecord.transportName;
                TransportTarget transportTarget = (TransportTarget) third;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                Integer zero = 0;
                long simpleQueryForLong = sqliteEventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                String str2 = "PRAGMA page_size";
                // Database size is page_count times page_size. For example, 1000 pages of 4096
                // bytes is 4,096,000 bytes, which drops the event if maxStorageSizeInBytes is that
                // value or lower.
                long simpleQueryForLong2 = sqliteEventStore.getDb().compileStatement(str2).simpleQueryForLong() * simpleQueryForLong;
                EventStoreConfig config = sqliteEventStore.config;
                long j = config.maxStorageSizeInBytes;
                if (simpleQueryForLong2 >= j) {
                    // The drop is counted once under the event's transport name, and the caller
                    // gets -1 instead of a row id.
                    sqliteEventStore.recordLogEventDropped(1L, logEventDropped$Reason, str);
                    return -1L;
                }
                // An existing transport context row is reused. Otherwise a new one is inserted
                // with next_request_ms 0 and its row id is used.
                Long existingContextId = SqliteEventStore.getTransportContextId(sQLiteDatabase, transportTarget);
                long contextId;
                if (existingContextId != null) {
                    contextId = existingContextId;
                } else {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("backend_name", transportTarget.backendName);
                    contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportTarget.priority)));
                    contentValues.put("next_request_ms", zero);
                    byte[] bArr = transportTarget.extras;
                    if (bArr != null) {
                        // Extras are stored Base64 encoded with default flags. A null extras array
                        // leaves the column out of the row.
                        contentValues.put("extras", Base64.encodeToString(bArr, 0));
                    }
                    contextId = sQLiteDatabase.insert("transport_contexts", null, contentValues);
                }
                int i = config.maxBlobByteSizePerRow;
                byte[] bArr2 = eventPayload.bytes;
                // inline is true when the payload fits in one row. For example, with a limit of
                // 40, 40 bytes are inline and 41 bytes are not.
                boolean z = bArr2.length <= i;
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("context_id", Long.valueOf(contextId));
                contentValues2.put("transport_name", str);
                contentValues2.put("timestamp_ms", Long.valueOf(logEventRecord.eventMillis));
                contentValues2.put("uptime_ms", Long.valueOf(logEventRecord.uptimeMillis));
                contentValues2.put("payload_encoding", eventPayload.encoding.name);
                contentValues2.put("code", logEventRecord.code);
                contentValues2.put("num_attempts", zero);
                contentValues2.put("inline", Boolean.valueOf(z));
                String str3 = "events";
                // Non-inline events keep an empty payload in the events row. Their bytes go to
                // event_payloads instead.
                contentValues2.put("payload", z ? bArr2 : new byte[0]);
                contentValues2.put("product_id", logEventRecord.productId);
                contentValues2.put("pseudonymous_id", logEventRecord.pseudonymousId);
                contentValues2.put("experiment_ids_clear_blob", logEventRecord.experimentIdsClear);
                contentValues2.put("experiment_ids_encrypted_blob", logEventRecord.experimentIdsEncrypted);
                long insert = sQLiteDatabase.insert(str3, null, contentValues2);
                if (!z) {
                    // payloads larger than one row are split into numbered chunks
                    double length = bArr2.length;
                    double d = i;
                    // The chunk count is the ceiling of length over limit. For example, 100 bytes
                    // with a limit of 40 gives 3 chunks of 40, 40 and 20, numbered 1 to 3.
                    int ceil = (int) Math.ceil(length / d);
                    for (int i2 = 1; i2 <= ceil; i2++) {
                        // Math.min clips the last slice to the array end, so it is shorter rather
                        // than padded.
                        byte[] copyOfRange = Arrays.copyOfRange(bArr2, (i2 - 1) * i, Math.min(i2 * i, bArr2.length));
                        ContentValues contentValues3 = new ContentValues();
                        // Each chunk is keyed by the new events row id, which is why the events
                        // row has to be inserted first.
                        contentValues3.put("event_id", Long.valueOf(insert));
                        contentValues3.put("sequence_num", Integer.valueOf(i2));
                        contentValues3.put("bytes", copyOfRange);
                        sQLiteDatabase.insert("event_payloads", null, contentValues3);
                    }
                }
                // Each metadata pair becomes its own event_metadata row tied to the same event id.
                // An empty map adds no rows.
                for (Iterator iterator = Collections.unmodifiableMap(logEventRecord.metadata).entrySet().iterator(); iterator.hasNext();) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ContentValues contentValues4 = new ContentValues();
                    contentValues4.put("event_id", Long.valueOf(insert));
                    contentValues4.put("name", (String) entry.getKey());
                    contentValues4.put("value", (String) entry.getValue());
                    sQLiteDatabase.insert("event_metadata", null, contentValues4);
                }
                return Long.valueOf(insert);
            case 15:
                SqliteEventStore sqliteEventStore2 = (SqliteEventStore) second;
                ArrayList arrayList = (ArrayList) first;
                TransportTarget transportTarget2 = (TransportTarget) third;
                Cursor cursor = (Cursor) obj;
                // The column indexes are fixed by the query that produced the cursor: 0 id, 1
                // transport name, 2 and 3 times, 4 encoding, 5 inline payload, 6 code, 7 inline
                // flag, 8 to 11 optional fields.
                while (cursor.moveToNext()) {
                    long j2 = cursor.getLong(0);
                    boolean z2 = cursor.getInt(7) != 0;
                    LogEventBuilder logEventBuilder = new LogEventBuilder();
                    logEventBuilder.metadata = new HashMap();
                    String string = cursor.getString(1);
                    if (string == null) {
                        // A null transport name calls failNull and then leaves the loop. Rows
                        // already converted stay in the list.
                        ArgumentChecker.failNull("Null transportName");
                        break;
                    }
                    logEventBuilder.transportName = string;
                    logEventBuilder.eventMillis = cursor.getLong(2);
                    logEventBuilder.uptimeMillis = cursor.getLong(3);
                    if (z2) {
                        String string2 = cursor.getString(4);
                        // A null encoding column falls back to DEFAULT_ENCODING. The non-inline
                        // branch does the same.
                        EncodingName encodingName = string2 == null ? SqliteEventStore.DEFAULT_ENCODING : new EncodingName(string2);
                        byte[] blob = cursor.getBlob(5);
                        logEventBuilder.payload = new EventPayload(encodingName, blob);
                    } else {
                        String string3 = cursor.getString(4);
                        EncodingName encodingName2 = string3 == null ? SqliteEventStore.DEFAULT_ENCODING : new EncodingName(string3);
                        // Chunks are read in sequence_num order, so joining them restores the
                        // original byte order.
                        Cursor query = sqliteEventStore2.getDb().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(j2)}, null, null, "sequence_num");
                        byte[] bArr3;
                        try {
                            ArrayList arrayList2 = new ArrayList();
                            int i3 = 0;
                            while (query.moveToNext()) {
                                byte[] blob2 = query.getBlob(0);
                                arrayList2.add(blob2);
                                i3 += blob2.length;
                            }
                            // The total length is summed first so one array of the exact size can
                            // be filled. For example, chunks of 40, 40 and 20 give 100 bytes,
                            // copied at offsets 0, 40 and 80.
                            bArr3 = new byte[i3];
                            int i4 = 0;
                            for (int i5 = 0; i5 < arrayList2.size(); i5++) {
                                byte[] bArr4 = (byte[]) arrayList2.get(i5);
                                System.arraycopy(bArr4, 0, bArr3, i4, bArr4.length);
                                i4 += bArr4.length;
                            }
                        } finally {
                            // The chunk cursor is closed even when reading or copying throws.
                            query.close();
                        }
                        logEventBuilder.payload = new EventPayload(encodingName2, bArr3);
                    }
                    // Nullable columns are copied only when present; otherwise the builder keeps
                    // its defaults.
                    if (!cursor.isNull(6)) {
                        logEventBuilder.code = Integer.valueOf(cursor.getInt(6));
                    }
                    if (!cursor.isNull(8)) {
                        logEventBuilder.productId = Integer.valueOf(cursor.getInt(8));
                    }
                    if (!cursor.isNull(9)) {
                        logEventBuilder.pseudonymousId = cursor.getString(9);
                    }
                    if (!cursor.isNull(10)) {
                        logEventBuilder.experimentIdsClear = cursor.getBlob(10);
                    }
                    if (!cursor.isNull(11)) {
                        logEventBuilder.experimentIdsEncrypted = cursor.getBlob(11);
                    }
                    // Each event carries its row id and the transport target the cursor was
                    // queried for.
                    arrayList.add(new PersistedEvent(j2, transportTarget2, logEventBuilder.build()));
                }
                // Results come back through the list in first, so the return value is always null.
                return null;
            default:
                SqliteEventStore sqliteEventStore3 = (SqliteEventStore) second;
                HashMap hashMap = (HashMap) first;
                ActionModeCompat actionModeCompat = (ActionModeCompat) third;
                // The batch list is held in actionModeCompat.secondary. The same object also
                // receives the global state, cache metrics and package name that the final
                // snapshot reads back.
                ArrayList arrayList3 = (ArrayList) actionModeCompat.secondary;
                Cursor cursor2 = (Cursor) obj;
                sqliteEventStore3.getClass();
                // Each row holds a log source in column 0, a numeric reason in column 1 and a
                // count in column 2.
                while (cursor2.moveToNext()) {
                    String string4 = cursor2.getString(0);
                    int i6 = cursor2.getInt(1);
                    LogEventDropped.Reason logEventDropped$Reason2 = LogEventDropped.Reason.REASON_UNKNOWN;
                    // The number is matched against the known reasons in turn. For example, a
                    // value equal to CACHE_FULL's number maps to CACHE_FULL, while an unmatched
                    // value is logged and kept as REASON_UNKNOWN.
                    if (i6 != logEventDropped$Reason2.getNumber()) {
                        LogEventDropped.Reason logEventDropped$Reason3 = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                        if (i6 != logEventDropped$Reason3.getNumber()) {
                            if (i6 == logEventDropped$Reason.getNumber()) {
                                logEventDropped$Reason2 = logEventDropped$Reason;
                            } else {
                                logEventDropped$Reason3 = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                                if (i6 != logEventDropped$Reason3.getNumber()) {
                                    logEventDropped$Reason3 = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                                    if (i6 != logEventDropped$Reason3.getNumber()) {
                                        logEventDropped$Reason3 = LogEventDropped.Reason.INVALID_PAYLOD;
                                        if (i6 != logEventDropped$Reason3.getNumber()) {
                                            logEventDropped$Reason3 = LogEventDropped.Reason.SERVER_ERROR;
                                            if (i6 != logEventDropped$Reason3.getNumber()) {
                                                EmptyProvider.logFormatted("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", i6);
                                            } else {
                                                logEventDropped$Reason2 = logEventDropped$Reason3;
                                            }
                                        } else {
                                            logEventDropped$Reason2 = logEventDropped$Reason3;
                                        }
                                    } else {
                                        logEventDropped$Reason2 = logEventDropped$Reason3;
                                    }
                                } else {
                                    logEventDropped$Reason2 = logEventDropped$Reason3;
                                }
                            }
                        } else {
                            logEventDropped$Reason2 = logEventDropped$Reason3;
                        }
                    }
                    long j3 = cursor2.getLong(2);
                    // Rows for the same source collect in one list keyed by the source name.
                    if (!hashMap.containsKey(string4)) {
                        hashMap.put(string4, new ArrayList());
                    }
                    ((List) hashMap.get(string4)).add(new EventWithDropReason(j3, logEventDropped$Reason2));
                }
                // Produces one batch per source. HashMap iteration makes the batch order
                // unspecified.
                for (Map.Entry entry2 : (Set<Map.Entry>) hashMap.entrySet()) {
                    int i7 = EventBatch.SENTINEL;
                    arrayList3.add(new EventBatch((String) entry2.getKey(), Collections.unmodifiableList((List) entry2.getValue())));
                }
                long now = sqliteEventStore3.clock.getTime();
                SQLiteDatabase database = sqliteEventStore3.getDb();
                // The last upload time is read in its own transaction, committed and ended in
                // finally blocks.
                database.beginTransaction();
                GlobalLogState globalLogState;
                try {
                    Cursor rawQuery = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        rawQuery.moveToNext();
                        // GlobalLogState pairs the stored last upload time with the current clock
                        // time.
                        globalLogState = new GlobalLogState(rawQuery.getLong(0), now);
                    } finally {
                        rawQuery.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                actionModeCompat.primary = globalLogState;
                long simpleQueryForLong3 = sqliteEventStore3.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long simpleQueryForLong4 = sqliteEventStore3.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * simpleQueryForLong3;
                // Uses the same page_count times page_size size as kind 14, but the limit comes
                // from EventStoreConfig.DEFAULT, not this store's config.
                CacheStorageMetrics storageMetrics = new CacheStorageMetrics(simpleQueryForLong4, EventStoreConfig.DEFAULT.maxStorageSizeInBytes);
                actionModeCompat.tertiary = new CacheMetrics(storageMetrics);
                actionModeCompat.text = (String) sqliteEventStore3.packageName.get();
                // The snapshot gets the batches as an unmodifiable list, together with the values
                // just stored on actionModeCompat.
                return new MetricsSnapshot((GlobalLogState) actionModeCompat.primary, Collections.unmodifiableList(arrayList3), (CacheMetrics) actionModeCompat.tertiary, (String) actionModeCompat.text);
        }
    }

    /**
     * Starts the block on the executor and returns the String held in second. When the completer
     * offers a cancellation future, a listener on it sets the shared flag that CompleterRunnable
     * receives with the completer and the block. When there is no such future, no listener is
     * added.
     */
    @Override
    public final Object attachCompleter(androidx.concurrent.futures.b completer) {
        TaskExecutor executor = (TaskExecutor) this.first;
        String str = (String) this.second;
        sp0Block block = (sp0Block) this.third;
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        CancelFlagSetter listener = new CancelFlagSetter(atomicBoolean, (byte) 0);
        ListenerFuture cancellationFuture = completer.c;
        if (cancellationFuture != null) {
            // DirectExecutor runs the listener on whichever thread completes the future.
            cancellationFuture.addListener(listener, DirectExecutor.INSTANCE);
        }
        // The listener is attached before the work is submitted, so a cancellation that happens
        // once the work has been submitted can set the flag.
        executor.execute(new CompleterRunnable(atomicBoolean, completer, block, (byte) 0));
        return str;
    }

    /**
     * Saves the new token under a key built from the app's subtype and the String in second. A
     * NEW_TOKEN intent is sent only for the default app, and only when there was no previous entry
     * or its token differs. The token is returned in a completed task either way.
     */
    @Override
    public final Task2 persistToken(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.first;
        String str = (String) this.second;
        TokenEntry previousEntry = (TokenEntry) this.third;
        String str2 = (String) obj;
        TokenStore tokenStore = FirebaseMessaging.c(firebaseMessaging.b);
        FirebaseAppHandle app = firebaseMessaging.a;
        app.ensureActive();
        // The default app uses an empty subtype; other apps use their persistence key. For
        // example, with "x" in second, the default app's key becomes "|T|x|*".
        String subtype = "[DEFAULT]".equals(app.appName) ? "" : app.persistenceKey();
        String appVersion = firebaseMessaging.h.getAppVersion();
        synchronized (tokenStore) {
            // The entry combines the current time, the token and the app version. A null encoding
            // skips the write completely.
            String encoded = TokenEntry.encode(System.currentTimeMillis(), str2, appVersion);
            if (encoded != null) {
                SharedPreferences.Editor editor = ((SharedPreferences) tokenStore.prefs).edit();
                editor.putString(new StringBuilder(subtype).append("|T|").append(str).append("|*").toString(), encoded);
                // commit writes synchronously while the token store's lock is still held.
                editor.commit();
            }
        }
        // An unchanged token skips the notification.
        if (previousEntry == null || !str2.equals((String) previousEntry.token)) {
            FirebaseAppHandle defaultApp = firebaseMessaging.a;
            defaultApp.ensureActive();
            if ("[DEFAULT]".equals(defaultApp.appName)) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    defaultApp.ensureActive();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + defaultApp.appName);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", str2);
                // The intent carries the token under the "token" extra and is passed straight to
                // NewTokenDispatcher's handleIntent.
                new NewTokenDispatcher(firebaseMessaging.b).handleIntent(intent);
            }
        }
        return Tasks.forResult(str2);
    }

    /**
     * Forwards the result string to the billing manager's server check, together with the Context
     * and String captured when the instance was built. kind is ignored.
     */
    public final void reportResult(String str) {
        ((BillingManager) this.first).checkWithServer((Context) this.third, (String) this.second, str);
    }

    /**
     * Fills the analysis card of a NumberDetails screen. It stops pending reveals and timeouts,
     * hides the loader, and sets the category, summary and evidence. When the number is not
     * flagged it restyles the badge and avatar. It then shows the container and logs
     * ANALYSIS_VIEWED. For a dangerous result with confidence of at least 0.7 on a number that is
     * not CONFIRMED, it offers a confirm prompt.
     */
    @Override
    public final void renderAnalysis(NumberAnalysis analysis) {
        int categoryRes;
        NumberDetails numberDetails = (NumberDetails) this.second;
        View view = (View) this.first;
        View view2 = (View) this.third;
        // The flag is set before the checks, so it is recorded even when the fragment is detached
        // and nothing is drawn.
        numberDetails.analysisRequested = true;
        if (!numberDetails.isAdded()) {
            return;
        }
        if (numberDetails.getActivity() == null || numberDetails.getActivity().isFinishing()) {
            return;
        }
        AnalysisDelayedReveal analysisDelayedReveal = numberDetails.analysisDelayedReveal;
        // Removing the pending reveal keeps it from running after this result is drawn.
        if (analysisDelayedReveal != null) {
            numberDetails.mainHandler.removeCallbacks(analysisDelayedReveal);
        }
        numberDetails.cancelAnalysisTimeout();
        numberDetails.cancelAnalysisTimeout();
        View loadingView = view.findViewById(R.id.analysisLoading);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // An empty caller, category desconocido and no evidence together count as no result. The
        // hidden badge is revealed and the whole card is hidden.
        if (analysis.caller.isEmpty() && "desconocido".equals(analysis.category) && analysis.evidence.isEmpty()) {
            numberDetails.revealHiddenBadge();
            view.findViewById(R.id.analysisCard).setVisibility(View.GONE);
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.analysisCategory);
        textView.setVisibility(View.VISIBLE);
        TextView textView2 = (TextView) view.findViewById(R.id.analysisSummary);
        TextView textView3 = (TextView) view.findViewById(R.id.analysisEvidenceLabel);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.analysisEvidence);
        TextView textView4 = (TextView) view.findViewById(R.id.analysisCaller);
        // With a known caller, the caller line shows and the category becomes a secondary label at
        // size 13 and 0.8 alpha. Without one, the category is the headline at size 17 and full
        // opacity.
        if (analysis.caller != null && !analysis.caller.isEmpty()) {
            textView4.setText(analysis.caller);
            textView4.setVisibility(View.VISIBLE);
            // A provided categoryLabel is shown as is; the local mapping of category codes is used
            // only when the label is missing or empty.
            if (analysis.categoryLabel != null && !analysis.categoryLabel.isEmpty()) {
                textView.setText(analysis.categoryLabel);
            } else {
                // A null or unknown code falls back to AnalysisCategoryUnknown. For example,
                // seguros maps to AnalysisCategoryInsurance.
                switch (analysis.category != null ? analysis.category : "") {
                    case "cobros":
                        categoryRes = R.string.AnalysisCategoryDebt;
                        break;
                    case "robocall":
                        categoryRes = R.string.AnalysisCategoryRobocall;
                        break;
                    case "banca":
                        categoryRes = R.string.AnalysisCategoryBank;
                        break;
                    case "telemarketing":
                        categoryRes = R.string.AnalysisCategoryTelemarketing;
                        break;
                    case "politica":
                        categoryRes = R.string.AnalysisCategoryPolitics;
                        break;
                    case "estafa_bancaria":
                        categoryRes = R.string.AnalysisCategoryBankScam;
                        break;
                    case "operadora":
                        categoryRes = R.string.AnalysisCategoryCarrier;
                        break;
                    case "encuesta":
                        categoryRes = R.string.AnalysisCategorySurvey;
                        break;
                    case "legitimo":
                        categoryRes = R.string.AnalysisCategoryLegitimate;
                        break;
                    case "seguros":
                        categoryRes = R.string.AnalysisCategoryInsurance;
                        break;
                    default:
                        categoryRes = R.string.AnalysisCategoryUnknown;
                        break;
                }
                textView.setText(categoryRes);
            }
            textView.setTextSize(13);
            textView.setAlpha(0.8f);
        } else {
            textView4.setVisibility(View.GONE);
            if (analysis.categoryLabel != null && !analysis.categoryLabel.isEmpty()) {
                textView.setText(analysis.categoryLabel);
            } else {
                switch (analysis.category != null ? analysis.category : "") {
                    case "cobros":
                        categoryRes = R.string.AnalysisCategoryDebt;
                        break;
                    case "robocall":
                        categoryRes = R.string.AnalysisCategoryRobocall;
                        break;
                    case "banca":
                        categoryRes = R.string.AnalysisCategoryBank;
                        break;
                    case "telemarketing":
                        categoryRes = R.string.AnalysisCategoryTelemarketing;
                        break;
                    case "politica":
                        categoryRes = R.string.AnalysisCategoryPolitics;
                        break;
                    case "estafa_bancaria":
                        categoryRes = R.string.AnalysisCategoryBankScam;
                        break;
                    case "operadora":
                        categoryRes = R.string.AnalysisCategoryCarrier;
                        break;
                    case "encuesta":
                        categoryRes = R.string.AnalysisCategorySurvey;
                        break;
                    case "legitimo":
                        categoryRes = R.string.AnalysisCategoryLegitimate;
                        break;
                    case "seguros":
                        categoryRes = R.string.AnalysisCategoryInsurance;
                        break;
                    default:
                        categoryRes = R.string.AnalysisCategoryUnknown;
                        break;
                }
                textView.setText(categoryRes);
            }
            textView.setTextSize(17);
            textView.setAlpha(1.0f);
        }
        // A null or whitespace-only summary hides the summary line. Shown text is trimmed at both
        // ends.
        if (analysis.summary != null && !analysis.summary.trim().isEmpty()) {
            textView2.setText(analysis.summary.trim());
            textView2.setVisibility(View.VISIBLE);
        } else {
            textView2.setVisibility(View.GONE);
        }
        // Old evidence rows are removed first, so repeated calls do not stack bullets.
        linearLayout.removeAllViews();
        if (!analysis.evidence.isEmpty()) {
            textView3.setVisibility(View.VISIBLE);
            for (Object item : analysis.evidence) {
                String str = (String) item;
                TextView textView5 = new TextView(numberDetails.getContext());
                textView5.setText("•  " + str);
                textView5.setTextSize(13);
                textView5.setTextColor(numberDetails.getResources().getColor(R.color.onboarding_text_body));
                // Each bullet gets only a 4 pixel top padding, which separates consecutive items.
                textView5.setPadding(0, 4, 0, 0);
                linearLayout.addView(textView5);
            }
        } else {
            textView3.setVisibility(View.GONE);
        }
        // The badge and avatar are changed only for numbers that are not flagged, so a flagged
        // number keeps its current look.
        if (!numberDetails.isFlagged) {
            View findViewById = view.findViewById(R.id.statusBadge);
            ImageView imageView = (ImageView) view.findViewById(R.id.statusIcon);
            TextView textView6 = (TextView) view.findViewById(R.id.nameTextView);
            if (findViewById != null && imageView != null && textView6 != null) {
                if (analysis.categoryLabel != null && !analysis.categoryLabel.isEmpty()) {
                    String str2 = analysis.category == null ? "" : analysis.category;
                    // Dangerous results and comercial_400 get the suspicious style with the label.
                    // legitimo gets the safe style with the label. Any other labelled category
                    // gets the safe style but shows NoDataBadge text.
                    if (analysis.isDangerous()) {
                        int badgeBackground = R.drawable.badge_suspicious_background;
                        int icon = R.drawable.ic_security_spam;
                        int color = -680437;
                        findViewById.setBackgroundResource(badgeBackground);
                        imageView.setImageResource(icon);
                        imageView.setColorFilter(color);
                        textView6.setText(analysis.categoryLabel);
                        textView6.setTextColor(color);
                        findViewById.setVisibility(View.VISIBLE);
                    } else if ("legitimo".equals(str2)) {
                        findViewById.setBackgroundResource(R.drawable.badge_safe_background);
                        imageView.setImageResource(R.drawable.ic_onboarding_check);
                        imageView.setColorFilter(-13447886);
                        textView6.setText(analysis.categoryLabel);
                        textView6.setTextColor(-13447886);
                        findViewById.setVisibility(View.VISIBLE);
                    } else if ("comercial_400".equals(str2)) {
                        findViewById.setBackgroundResource(R.drawable.badge_suspicious_background);
                        imageView.setImageResource(R.drawable.ic_security_spam);
                        imageView.setColorFilter(-680437);
                        textView6.setText(analysis.categoryLabel);
                        textView6.setTextColor(-680437);
                        findViewById.setVisibility(View.VISIBLE);
                    } else {
                        findViewById.setBackgroundResource(R.drawable.badge_safe_background);
                        imageView.setImageResource(R.drawable.ic_onboarding_check);
                        imageView.setColorFilter(-13447886);
                        textView6.setText(R.string.NoDataBadge);
                        textView6.setTextColor(-13447886);
                        findViewById.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no label, the badge goes back to revealHiddenBadge.
                    numberDetails.revealHiddenBadge();
                }
            }
            ImageView imageView2 = (ImageView) view.findViewById(R.id.numberAvatar);
            if (imageView2 != null) {
                // legitimo gets the verified icon with the #32CD32 tint; anything else gets the
                // contact icon with #94A3B8.
                imageView2.setImageResource("legitimo".equals(analysis.category) ? R.drawable.ic_verified : R.drawable.ic_contact);
                imageView2.setColorFilter(Color.parseColor("legitimo".equals(analysis.category) ? "#32CD32" : "#94A3B8"));
            }
        }
        // view2 is shown whether or not the badge was updated.
        view2.setVisibility(View.VISIBLE);
        String str3 = NumberAnalysis.lookupMode;
        try {
            // A missing source or category is reported as unknown. Analytics failures are
            // swallowed, so the prompt logic below still runs.
            if (MainActivity.analytics != null) {
                String str4 = analysis.category;
                String str5 = analysis.source;
                Bundle bundle = new Bundle();
                bundle.putString("surface", str3);
                bundle.putString("source", str5 != null && !str5.isEmpty() ? str5 : "unknown");
                bundle.putString("analysis_category", str4 != null && !str4.isEmpty() ? str4 : "unknown");
                MainActivity.analytics.logEvent("ANALYSIS_VIEWED", bundle);
            }
        } catch (Exception unused) {
        }
        // A number already at CONFIRMED never gets the confirm prompt.
        if (numberDetails.spamNumber.getLevel() == SpamNumber.Level.CONFIRMED) {
            return;
        }
        // Confidence of exactly 0.7 qualifies; 0.69 does not.
        if (!analysis.isDangerous() || analysis.confidence < 0.7) {
            return;
        }
        View findViewById2 = view.findViewById(R.id.analysisConfirm);
        if (findViewById2 != null) {
            findViewById2.setVisibility(View.VISIBLE);
            // The Yes and No listeners both capture the same prompt view and the same analysis.
            view.findViewById(R.id.analysisConfirmYes).setOnClickListener(new ActionClickListener3(1, numberDetails, findViewById2, analysis));
            view.findViewById(R.id.analysisConfirmNo).setOnClickListener(new DialogClickListener(numberDetails, findViewById2, analysis, (byte) 9));
        }
    }

    /**
     * While rateDialogShown is false, sizes the top view to the top inset and pads the bottom view
     * by the bottom inset. It always returns the same snapshot it received. Any throwable sets
     * rateDialogShown, which stops every later call from adjusting views, and logs
     * EDGE_TO_EDGE_INSETS_FAILED.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsSnapshot) {
        MainActivity mainActivity = (MainActivity) this.second;
        View view2 = (View) this.first;
        View view3 = (View) this.third;
        FirebaseAnalytics firebaseAnalytics = MainActivity.analytics;
        if (!mainActivity.rateDialogShown) {
            try {
                Insets insets = insetsSnapshot.getInsets(519);
                if (view2 != null) {
                    ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                    // The layout params are reapplied only when the height changes, so a repeated
                    // inset pass with the same top value does not request a new layout.
                    if (layoutParams.height != insets.top) {
                        layoutParams.height = insets.top;
                        view2.setLayoutParams(layoutParams);
                    }
                }
                if (view3 != null) {
                    // Only the bottom padding changes; the other sides keep their current values.
                    view3.setPadding(view3.getPaddingLeft(), view3.getPaddingTop(), view3.getPaddingRight(), insets.bottom);
                }
            } catch (Throwable th) {
                mainActivity.rateDialogShown = true;
                Log.w("MainActivity", "insets no disponibles, se sigue sin reservar hueco", th);
                CustomBroadcastReceiver.logBlockAnalytics(mainActivity, "EDGE_TO_EDGE_INSETS_FAILED");
            }
        }
        return insetsSnapshot;
    }

    /**
     * Persists one event by running a kind 14 instance of this class with the store, record and
     * target inside the store's transaction. It then calls the scheduler with the target, 1 and
     * false.
     */
    @Override
    public final Object storeEvent() {
        EventPersister persister = (EventPersister) this.second;
        TransportTarget target = (TransportTarget) this.first;
        LogEventRecord record = (LogEventRecord) this.third;
        SqliteEventStore sqliteEventStore = persister.eventStore;
        sqliteEventStore.getClass();
        Priority priority = target.priority;
        String str = record.transportName;
        String str2 = target.backendName;
        // The debug line is built only when debug logging is enabled for the tag.
        if (Log.isLoggable("TRuntime.SQLiteEventStore", Log.DEBUG)) {
            Log.d("TRuntime.SQLiteEventStore", "Storing event with priority=" + priority + ", name=" + str + " for destination " + str2);
        }
        ((Long) sqliteEventStore.inTransaction(new MultiTaskCallback(sqliteEventStore, record, target, (byte) 14))).getClass();
        // Scheduling happens whatever row id came back, including -1 for an event dropped because
        // the store was full.
        persister.scheduler.schedule(target, 1, false);
        return null;
    }
}
