/*
 * Bundles many unrelated callback bodies into one class. Each interface method casts primary,
 * secondary and tertiary to the types it expects, and accept, apply and then also switch on kind
 * to pick a branch. Event persistence starts in persistEvent, which builds a kind-1 instance whose
 * apply writes a transport event, its payload chunks and its metadata into SQLite. Kind 2 reads
 * such rows back, and the default apply branch turns dropped-event counts and storage use into a
 * metrics snapshot. Other methods store and announce a messaging token, encode in-app message
 * errors and dismissals, chain remote config activation and connection tasks, apply window insets,
 * fill the number-analysis panel and launch the in-app review flow. Constructor arguments must
 * match the casts of the method that will run; a mismatch fails with ClassCastException only when
 * that method is called.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ContentValues;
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
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.work.k0_2;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.internal.measurement.fe_2;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.inappmessaging.DismissType;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.RenderErrorReason;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import runtime.TransportContext;
import runtime.TransportEvent;
import runtime.EventPayload;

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
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import persistence.StoreFunction;
import persistence.SQLiteEventStore;
import persistence.StoreConfig;
import persistence.PersistedEvent;

import metrics.MessageEncoder;
import metrics.AnalyticsState;

import events.EventBuilder;
import events.EventRecord;

import obvovia.brivivan.CustomBroadcastReceiver;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.NumberDetails;
import obvovia.brivivan.R;
import obvovia.brivivan.SpamNumber;

import app.ui.ResultCallback2;
import app.ui.NumberAnalysis;
import app.ui.ActionClickListener3;
import app.ui.CallbackHub;
import app.ui.MultiDelegate;
import app.ui.RolloutsMapper;
import app.ui.ViewClickDispatcher;

import scheduling.ConnectionListener;

import tasks.Task;
import tasks.CompletionCallback;
import tasks.TaskListener;
import tasks.ReviewListener;
import tasks.CompletionListener;
import tasks.TaskResultListener;

import display.RenderRecord;

import logging.Logger;

import attach.ViewAttachListener;
import attach.AttachTarget;

import sync.ResultListener;

import store.ResultHolder;
import store.TokenRecord;
import store.TokenNotifier;

import app.spamcheck.AppInfo;

import encoding.PayloadEncoding;

import priority.PriorityValues;

import clientmetrics.MetricsSnapshot;
import clientmetrics.StorageMetrics;
import clientmetrics.DroppedEvent;
import clientmetrics.DroppedEventGroup;
import clientmetrics.PageMetrics;
import clientmetrics.GlobalLogState;

import remoteconfig.ConfigUpdate;
import remoteconfig.ConfigUpdateConnector;

import flags.FeatureFlags;
import flags.FlagFetcher;

import rollouts.RolloutsState;
import dispatch.RolloutsDispatch;
import interop.RolloutsListener;
import installations.InstallationToken;

import providers.ProviderFactory;
import providers.ProviderHandle;
import providers.ProviderOptions;

import rating.RateHelper;

// Callback compartido: kind indica qué rama atiende cada método.
public final class DispatchCallback implements ResultListener, StoreFunction, TaskListener, ViewAttachListener, ReviewListener, ConnectionListener, OnApplyWindowInsetsListener, ResultCallback2, CompletionListener,
            TaskResultListener {
    /**
     * What primary, secondary and tertiary hold depends on kind and on which interface method is
     * invoked, so a constructor call must supply objects that match the branch that will later
     * read them.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Arguments are stored in order, so p, s and t land in primary, secondary and tertiary
     * unchanged.
     */
    public DispatchCallback(final int kindId, final Object p, final Object s, final Object t) {
        kind = kindId;
        primary = p;
        secondary = s;
        tertiary = t;
    }

    /**
     * Note the swap: the context goes to secondary and the event to tertiary, which is exactly
     * where apply's kind-1 branch reads them; persistEvent uses this constructor with kind 1.
     */
    public DispatchCallback(final SQLiteEventStore store, final Object event, final TransportContext context, final int kindId) {
        kind = kindId;
        this.primary = store;
        tertiary = event;
        this.secondary = context;
    }

    @Override
    public void attachListener(AttachTarget target) {
        AnalyticsState state = (AnalyticsState) this.primary;
        String name = (String) this.secondary;
        ProviderOptions options = (ProviderOptions) this.tertiary;
        // Nothing happens once the state holds the UNAVAILABLE marker. Otherwise the handle is
        // opened and stored first, and then any names gathered in pending are handed to it.
        if (state.handle != AnalyticsState.UNAVAILABLE) {
            ProviderHandle handle = state.handle = ((ProviderFactory) target.get()).open(name, options);
            // Pending is swapped under the state's monitor, so any code synchronizing on state
            // sees either the old set or the new empty one, and each queued name is passed to
            // addNames once; an empty set skips the call.
            synchronized (state) {
                if (!state.pending.isEmpty()) {
                    handle.addNames(state.pending);
                    state.pending = new HashSet();
                }
            }
        }
    }

    @Override
    public Task publishToken(Object token) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.primary;
        String sender = (String) this.secondary;
        TokenRecord ref = (TokenRecord) this.tertiary;
        String t = (String) token;
        CallbackHub tokenStore = FirebaseMessaging.c(messaging.b);
        AppInfo app = messaging.a;
        // The preference key gets a persistence-key prefix only for non-default apps; for the
        // default app sender 123 gives the key |T|123|*, while a named app prepends its
        // persistence key.
        String key = "";
        app.ensureNotDeleted();
        if (!"[DEFAULT]".equals(app.name)) {
            key = app.getPersistenceKey();
        }
        String version = messaging.h.b();
        // The encoded record of the current time, the token and messaging.h.b() is written with
        // commit, synchronously, inside the token store's monitor. A null encoding skips the
        // write.
        synchronized (tokenStore) {
            String value = TokenRecord.encode(System.currentTimeMillis(), t, version);
            if (value != null) {
                SharedPreferences.Editor editor = ((SharedPreferences) tokenStore.delegate).edit();
                editor.putString(key + "|T|" + sender + "|*", value);
                editor.commit();
            }
        }
        // The NEW_TOKEN intent goes out only when there is no previous record or its token
        // differs, and only for the default app. Re-publishing the same token writes the
        // preference again but sends no intent.
        if (ref == null || !t.equals(ref.token)) {
            AppInfo appInfo = messaging.a;
            appInfo.ensureNotDeleted();
            if ("[DEFAULT]".equals(appInfo.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    appInfo.ensureNotDeleted();
                    Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + appInfo.name);
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", t);
                new TokenNotifier(messaging.b).deliver(intent);
            }
        }
        // The return value is always e_2.k of the token, whether or not the token changed.
        return com.bumptech.glide.e_2.k(t);
    }

    @Override
    public void accept(Object value) {
        // Kinds 4 and 5 encode in-app message events; every other kind takes the remote-config
        // rollouts branch.
        switch (kind) {
            // The display-layer error reason is translated through MessageEncoder.errorReasons.
            // The incoming value is the installation id used to build the event, which is
            // serialized to bytes and handed to the encoder's transport.
            case 4: {
                MessageEncoder encoder = (MessageEncoder) this.primary;
                RenderRecord record = (RenderRecord) this.secondary;
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason error = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) this.tertiary;
                String installationId = (String) value;
                androidx.work.impl.m_2 transport = encoder.transport;
                RenderErrorReason reason = (RenderErrorReason) MessageEncoder.errorReasons.get(error);
                EventBuilder event = encoder.newEventBuilder(record, installationId);
                event.setRenderErrorReason(reason);
                byte[] logs = ((EventRecord) event.build()).toByteArray();
                transport.l(logs);
                break;
            }
            // Same path as kind 4, except that the dismiss type is translated through dismissTypes
            // and set in place of an error reason.
            case 5: {
                MessageEncoder encoder = (MessageEncoder) this.primary;
                RenderRecord record = (RenderRecord) this.secondary;
                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType dismissType = (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) this.tertiary;
                String installationId = (String) value;
                androidx.work.impl.m_2 transport = encoder.transport;
                DismissType type = (DismissType) MessageEncoder.dismissTypes.get(dismissType);
                EventBuilder event = encoder.newEventBuilder(record, installationId);
                event.setDismissType(type);
                byte[] logs = ((EventRecord) event.build()).toByteArray();
                transport.l(logs);
                break;
            }
            default: {
                ResultHolder holder = (ResultHolder) this.primary;
                Task task = (Task) this.secondary;
                RolloutsListener listener = (RolloutsListener) this.tertiary;
                // The incoming ConfigUpdate is not read. The value comes from task.i() instead,
                // and only a non-null one is mapped to a RolloutsState and dispatched to the
                // listener through holder's executor rather than on this thread.
                ConfigUpdate configUpdate = (ConfigUpdate) value;
                try {
                    ConfigUpdate activated = (ConfigUpdate) task.i();
                    if (activated != null) {
                        RolloutsState rolloutsState = ((RolloutsMapper) holder.third).toRolloutsState(activated);
                        ((Executor) holder.fourth).execute(new RolloutsDispatch(listener, rolloutsState, 1));
                    }
                } catch (FirebaseRemoteConfigException e) {
                    // A FirebaseRemoteConfigException is logged as a warning instead of
                    // propagating out of accept.
                    Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", e);
                }
                break;
            }
        }
    }

    @Override
    public Object apply(Object o) {
        // Kind 1 writes one event, kind 2 reads a cursor of events back, and every other kind
        // builds a dropped-event metrics snapshot.
        switch (kind) {
            case 1: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.primary;
                TransportEvent transportEvent = (TransportEvent) this.tertiary;
                EventPayload eventPayload = transportEvent.payload;
                String name = transportEvent.transportName;
                TransportContext transportContext = (TransportContext) this.secondary;
                SQLiteDatabase database = (SQLiteDatabase) o;
                Integer num = 0;
                // Database size is page_size times page_count; for example, 4096-byte pages times
                // 2500 pages gives 10,240,000 bytes. At or above the configured maximum the event
                // is not stored: eventStore.t is called with 1, CACHE_FULL and the transport name,
                // and -1 is returned instead of a row id.
                long pageCount = eventStore.a().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = eventStore.a().compileStatement("PRAGMA page_size").simpleQueryForLong();
                StoreConfig storeConfig = eventStore.d;
                if (pageSize * pageCount >= storeConfig.maxStorageSizeInBytes) {
                    eventStore.t(1L, LogEventDropped.Reason.CACHE_FULL, name);
                    return -1L;
                } else {
                    // A context row is reused when SQLiteEventStore.g finds one. Otherwise a
                    // transport_contexts row is inserted with next_request_ms 0, the priority
                    // converted by PriorityValues and Base64 extras only when present, and its row
                    // id is used.
                    Long existingId = SQLiteEventStore.g(database, transportContext);
                    long contextId;
                    if (existingId != null) {
                        contextId = existingId.longValue();
                    } else {
                        ContentValues store = new ContentValues();
                        store.put("backend_name", transportContext.a);
                        store.put("priority", Integer.valueOf(PriorityValues.toValue(transportContext.c)));
                        store.put("next_request_ms", num);
                        byte[] extras = transportContext.b;
                        if (extras != null) {
                            store.put("extras", Base64.encodeToString(extras, 0));
                        }
                        contextId = database.insert("transport_contexts", null, store);
                    }
                    int maxBlobSize = storeConfig.maxBlobByteSizePerRow;
                    byte[] payloadBytes = eventPayload.bytes;
                    // Payloads up to maxBlobByteSizePerRow stay in the events row. Larger ones
                    // leave an empty payload there and are split below, and the inline column
                    // records which case applies so the reader knows where to look.
                    boolean inline = payloadBytes.length <= maxBlobSize;
                    ContentValues values = new ContentValues();
                    values.put("context_id", Long.valueOf(contextId));
                    values.put("transport_name", name);
                    values.put("timestamp_ms", Long.valueOf(transportEvent.eventMillis));
                    values.put("uptime_ms", Long.valueOf(transportEvent.uptimeMillis));
                    values.put("payload_encoding", eventPayload.encoding.name);
                    values.put("code", transportEvent.code);
                    values.put("num_attempts", num);
                    values.put("inline", Boolean.valueOf(inline));
                    values.put("payload", inline ? payloadBytes : new byte[0]);
                    values.put("product_id", transportEvent.productId);
                    values.put("pseudonymous_id", transportEvent.pseudonymousId);
                    values.put("experiment_ids_clear_blob", transportEvent.experimentIdsClear);
                    values.put("experiment_ids_encrypted_blob", transportEvent.experimentIdsEncrypted);
                    long insert = database.insert("events", null, values);
                    if (!inline) {
                        // El payload no cabe en una fila: se trocea en event_payloads.
                        int chunkCount = (int) Math.ceil((double) payloadBytes.length / maxBlobSize);
                        for (int chunk = 1; chunk <= chunkCount; chunk++) {
                            byte[] copyOfRange = Arrays.copyOfRange(payloadBytes, (chunk - 1) * maxBlobSize, Math.min(chunk * maxBlobSize, payloadBytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(insert));
                            chunkValues.put("sequence_num", Integer.valueOf(chunk));
                            chunkValues.put("bytes", copyOfRange);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row keyed by the new
                    // event id; an empty map adds none.
                    for (Iterator iterator = Collections.unmodifiableMap(transportEvent.metadata).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(insert));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    return Long.valueOf(insert);
                }
            }
            case 2: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.primary;
                ArrayList arrayList = (ArrayList) this.tertiary;
                TransportContext transportContext = (TransportContext) this.secondary;
                Cursor cursor = (Cursor) o;
                // Columns are read by position: 0 id, 1 transport name, 2 and 3 longs copied to
                // builder.d and builder.e, 4 encoding name, 5 inline payload, 6 code, 7 inline
                // flag, and 8 to 11 optional fields copied only when non-null.
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    fe_2 builder = new fe_2();
                    builder.f = new HashMap();
                    String string = cursor.getString(1);
                    // A null transport name aborts the whole read with NullPointerException, even
                    // after earlier events were added to the list.
                    if (string != null) {
                        builder.a = string;
                        builder.d = cursor.getLong(2);
                        builder.e = cursor.getLong(3);
                        if (inline) {
                            String encodingName = cursor.getString(4);
                            // A null stored encoding name falls back to SQLiteEventStore.f.
                            PayloadEncoding encoding = encodingName == null ? SQLiteEventStore.f : new PayloadEncoding(encodingName);
                            builder.c = new EventPayload(encoding, cursor.getBlob(5));
                        } else {
                            String encodingName = cursor.getString(4);
                            PayloadEncoding encoding = encodingName == null ? SQLiteEventStore.f : new PayloadEncoding(encodingName);
                            SQLiteDatabase readableDatabase = eventStore.a();
                            String[] columns = {"bytes"};
                            String[] selectionArgs = {String.valueOf(eventId)};
                            // Ordering by sequence_num makes concatenation restore the original
                            // byte order. The loop first sums lengths to size the array, then
                            // copies each chunk at a running offset; chunks of 1000, 1000 and 500
                            // bytes land at offsets 0, 1000 and 2000 of a 2500-byte array. The
                            // query cursor is closed in finally even if copying throws.
                            Cursor query = readableDatabase.query("event_payloads", columns, "event_id = ?", selectionArgs, null, null, "sequence_num");
                            byte[] joined;
                            try {
                                ArrayList chunks = new ArrayList();
                                int totalLength = 0;
                                while (query.moveToNext()) {
                                    byte[] blob = query.getBlob(0);
                                    chunks.add(blob);
                                    totalLength += blob.length;
                                }
                                joined = new byte[totalLength];
                                int offset = 0;
                                for (int index = 0; index < chunks.size(); index++) {
                                    byte[] next = (byte[]) chunks.get(index);
                                    System.arraycopy(next, 0, joined, offset, next.length);
                                    offset += next.length;
                                }
                            } finally {
                                query.close();
                            }
                            builder.c = new EventPayload(encoding, joined);
                        }
                        if (!cursor.isNull(6)) {
                            builder.b = Integer.valueOf(cursor.getInt(6));
                        }
                        if (!cursor.isNull(8)) {
                            builder.g = Integer.valueOf(cursor.getInt(8));
                        }
                        if (!cursor.isNull(9)) {
                            builder.h = cursor.getString(9);
                        }
                        if (!cursor.isNull(10)) {
                            builder.i = cursor.getBlob(10);
                        }
                        if (!cursor.isNull(11)) {
                            builder.j = cursor.getBlob(11);
                        }
                        TransportEvent event = builder.b();
                        // Results are appended to the caller's list from tertiary, and the branch
                        // itself returns null.
                        arrayList.add(new PersistedEvent(eventId, transportContext, event));
                    } else {
                        throw new NullPointerException("Null transportName");
                    }
                }
                return null;
            }
            default: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.primary;
                HashMap hashMap = (HashMap) this.secondary;
                ResultHolder holder = (ResultHolder) this.tertiary;
                ArrayList groups = (ArrayList) holder.fourth;
                Cursor cursor = (Cursor) o;
                // Each row holds a log source, a reason code and a count. The code is matched
                // against the LogEventDropped.Reason numbers, so a code equal to CACHE_FULL's
                // number becomes CACHE_FULL, while an unmatched code logs a warning and stays
                // REASON_UNKNOWN.
                while (cursor.moveToNext()) {
                    String logSource = cursor.getString(0);
                    int code = cursor.getInt(1);
                    LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
                    if (code != reason.getNumber()) {
                        if (code == LogEventDropped.Reason.MESSAGE_TOO_OLD.getNumber()) {
                            reason = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                        } else if (code == LogEventDropped.Reason.CACHE_FULL.getNumber()) {
                            reason = LogEventDropped.Reason.CACHE_FULL;
                        } else if (code == LogEventDropped.Reason.PAYLOAD_TOO_BIG.getNumber()) {
                            reason = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                        } else if (code == LogEventDropped.Reason.MAX_RETRIES_REACHED.getNumber()) {
                            reason = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                        } else if (code == LogEventDropped.Reason.INVALID_PAYLOD.getNumber()) {
                            reason = LogEventDropped.Reason.INVALID_PAYLOD;
                        } else if (code == LogEventDropped.Reason.SERVER_ERROR.getNumber()) {
                            reason = LogEventDropped.Reason.SERVER_ERROR;
                        } else {
                            Logger.warn("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(code));
                        }
                    }
                    long count = cursor.getLong(2);
                    // Rows are grouped by log source in the HashMap from secondary, so two rows
                    // for the same source end up in one list in cursor order.
                    if (!hashMap.containsKey(logSource)) {
                        hashMap.put(logSource, new ArrayList());
                    }
                    ((List) hashMap.get(logSource)).add(new DroppedEvent(count, reason));
                }
                // Each source becomes one DroppedEventGroup with a read-only view of its list.
                // Group order follows HashMap iteration, not cursor order.
                Iterator it = hashMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    int marker = DroppedEventGroup.initMarker;
                    new ArrayList();
                    String source = (String) entry.getKey();
                    List unmodifiableList = Collections.unmodifiableList((List) entry.getValue());
                    groups.add(new DroppedEventGroup(source, unmodifiableList));
                }
                // The last metrics upload time is read inside a transaction and paired with the
                // store clock's current time. Only the first row of global_log_event_state is
                // read.
                long now = eventStore.b.getTime();
                SQLiteDatabase db = eventStore.a();
                db.beginTransaction();
                GlobalLogState globalLogState;
                try {
                    Cursor stateCursor = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        stateCursor.moveToNext();
                        globalLogState = new GlobalLogState(stateCursor.getLong(0), now);
                    } finally {
                        stateCursor.close();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                holder.third = globalLogState;
                // Storage use is recomputed as page_size times page_count and paired with the
                // maximum from StoreConfig.DEFAULT.
                long pageCount = eventStore.a().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = eventStore.a().compileStatement("PRAGMA page_size").simpleQueryForLong();
                long usedBytes = pageSize * pageCount;
                long maxBytes = StoreConfig.DEFAULT.maxStorageSizeInBytes;
                PageMetrics pageMetrics = new PageMetrics(usedBytes, maxBytes);
                holder.fifth = new StorageMetrics(pageMetrics);
                // The holder's slots are filled before the snapshot is built from them, so the
                // holder carries the same values as the returned MetricsSnapshot.
                holder.second = (String) eventStore.e.get();
                return new MetricsSnapshot((GlobalLogState) holder.third, Collections.unmodifiableList(groups), (StorageMetrics) holder.fifth, (String) holder.second);
            }
        }
    }

    @Override
    public Object then(Task task) {
        // Kind 7 decides whether to activate fetched config, kind 8 opens the config update
        // connection, and every other kind forwards a task outcome to a CompletionCallback.
        switch (kind) {
            case 7: {
                FeatureFlags featureFlags = (FeatureFlags) this.primary;
                Task fetchedTask = (Task) this.secondary;
                Task activatedTask = (Task) this.tertiary;
                Task result;
                // Activation proceeds only when fetchedTask.k() holds and yields a ConfigUpdate.
                // If the activated task also yields one with the same fetchTime, nothing is
                // written and e_2.k(Boolean.FALSE) is returned. Otherwise the fetched config is
                // put into activatedConfigs and chained through FlagFetcher on the feature-flag
                // executor.
                if (fetchedTask.k() && fetchedTask.i() != null) {
                    ConfigUpdate fetched = (ConfigUpdate) fetchedTask.i();
                    if (activatedTask.k()) {
                        ConfigUpdate activated = (ConfigUpdate) activatedTask.i();
                        if (activated != null && fetched.fetchTime.equals(activated.fetchTime)) {
                            return com.bumptech.glide.e_2.k(Boolean.FALSE);
                        }
                    }
                    result = featureFlags.activatedConfigs.put(fetched).f(featureFlags.executor, new FlagFetcher(featureFlags));
                } else {
                    result = com.bumptech.glide.e_2.k(Boolean.FALSE);
                }
                return result;
            }
            case 8: {
                ConfigUpdateConnector configUpdateConnector = (ConfigUpdateConnector) this.primary;
                Task tokenTask = (Task) this.secondary;
                Task idTask = (Task) this.tertiary;
                Task result;
                // The token task is checked before the ID task, so when both fail the error names
                // the auth token and carries tokenTask.h() as its cause.
                if (!tokenTask.k()) {
                    String message = "Firebase Installations failed to get installation auth token for config update listener connection.";
                    result = com.bumptech.glide.e_2.j(new FirebaseRemoteConfigClientException(message, tokenTask.h()));
                } else if (!idTask.k()) {
                    result = com.bumptech.glide.e_2.j(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", idTask.h()));
                } else {
                    HttpURLConnection httpURLConnection;
                    try {
                        URL url;
                        try {
                            url = new URL(configUpdateConnector.getUrl(configUpdateConnector.namespace));
                        } catch (MalformedURLException e) {
                            Log.e("FirebaseRemoteConfig", "URL is malformed");
                            url = null;
                        }
                        // The connection is opened and given request parameters from the
                        // installation ID and auth token. An IOException from either step is
                        // returned as a failed result via e_2.j instead of being thrown.
                        httpURLConnection = (HttpURLConnection) url.openConnection();
                        InstallationToken installationToken = (InstallationToken) tokenTask.i();
                        String authToken = installationToken.token;
                        configUpdateConnector.setRequestParams(httpURLConnection, (String) idTask.i(), authToken);
                    } catch (IOException e) {
                        return com.bumptech.glide.e_2.j(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e));
                    }
                    result = com.bumptech.glide.e_2.k(httpURLConnection);
                }
                return result;
            }
            default: {
                CompletionCallback completionCallback = (CompletionCallback) this.primary;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.secondary;
                CallbackHub callbackHub = (CallbackHub) this.tertiary;
                // task.i() goes to setResult when task.k() holds; otherwise a non-null task.h()
                // goes to setException. When neither applies, the first such call gets false from
                // getAndSet(true) and only sets the flag, and a later call sees true and calls
                // n(null) on the task held by the hub's MultiDelegate.
                if (task.k()) {
                    completionCallback.setResult(task.i());
                } else if (task.h() != null) {
                    completionCallback.setException(task.h());
                } else if (atomicBoolean.getAndSet(true)) {
                    MultiDelegate multiDelegate = (MultiDelegate) callbackHub.delegate;
                    Task pending = (Task) multiDelegate.delegate;
                    pending.n(null);
                }
                // Whichever branch ran, the returned value is e_2.k(null).
                return com.bumptech.glide.e_2.k(null);
            }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        MainActivity activity = (MainActivity) this.primary;
        View topSpacer = (View) this.secondary;
        View content = (View) this.tertiary;
        // insetsFailed works as a latch: after the first failure, this method only returns the
        // insets it received.
        if (!activity.insetsFailed) {
            try {
                // Insets for type mask 519 drive both views. The top spacer's height follows
                // insets.top and is reassigned only when it differs, which avoids needless layout
                // passes.
                Insets insets = windowInsetsCompat.getInsets(519);
                if (topSpacer != null) {
                    ViewGroup.LayoutParams params = topSpacer.getLayoutParams();
                    if (params.height != insets.top) {
                        params.height = insets.top;
                        topSpacer.setLayoutParams(params);
                    }
                }

                if (content != null) {
                    int left = content.getPaddingLeft();
                    int top = content.getPaddingTop();
                    // Only the bottom padding of content is replaced; padding of 16, 8, 16, 0 with
                    // a 48-pixel bottom inset becomes 16, 8, 16, 48.
                    content.setPadding(left, top, content.getPaddingRight(), insets.bottom);
                }
            } catch (Throwable e) {
                activity.insetsFailed = true;
                Log.w("MainActivity", "insets no disponibles, se sigue sin reservar hueco", e);
                CustomBroadcastReceiver.callEndTime(activity, "EDGE_TO_EDGE_INSETS_FAILED");
            }
        }

        // The received insets are returned as they came in, without consuming any.
        return windowInsetsCompat;
    }

    @Override
    public Object persistEvent() {
        AboutLinkClickListener uploader = (AboutLinkClickListener) this.primary;
        TransportContext transportContext = (TransportContext) this.secondary;
        TransportEvent transportEvent = (TransportEvent) this.tertiary;
        // The store comes from uploader.store. The debug message is built only when the
        // TRuntime.SQLiteEventStore tag is loggable at level 3, which skips the string
        // concatenation otherwise.
        SQLiteEventStore eventStore = (SQLiteEventStore) uploader.store;
        Priority priority = transportContext.c;
        String str = transportEvent.transportName;
        String str2 = transportContext.a;
        if (Log.isLoggable("TRuntime.".concat("SQLiteEventStore"), 3)) {
            Log.d("TRuntime.".concat("SQLiteEventStore"), "Storing event with priority=" + priority + ", name=" + str + " for destination " + str2);
        }
        // The kind-1 callback built here with the store constructor is what apply's first branch
        // handles, reading the context from secondary and the event from tertiary. After
        // eventStore.j returns, schedule is called for the same transport context with 1 and
        // false, and the method returns null.
        long longValue = ((Long) eventStore.j(new DispatchCallback(eventStore, (Object) transportEvent,
                transportContext, 1))).longValue();
        uploader.scheduler.schedule(transportContext, 1, false);
        return null;
    }

    @Override
    public void onResult(NumberAnalysis analysis) {
        NumberDetails details = (NumberDetails) this.primary;
        View root = (View) this.secondary;
        View resultPanel = (View) this.tertiary;
        SpamNumber.Level confirmed = SpamNumber.Level.CONFIRMED;
        // uiReady becomes true before the checks, even when the rest is skipped. The panel is
        // filled only when details.C() holds and details.m() is non-null and not finishing.
        details.uiReady = true;
        if (details.C() && details.m() != null && !details.m().isFinishing()) {
            // Any pending analysis runnable is removed from the handler and the typewriter is
            // stopped before the result replaces the loading state.
            if (details.analysisRunnable != null) {
                details.handler.removeCallbacks(details.analysisRunnable);
            }

            details.cancelTypewriter();
            details.cancelTypewriter();
            View loading = root.findViewById(R.id.analysisLoading);
            if (loading != null) {
                loading.setVisibility(8);
            }

            // A result with no caller, category desconocido and no evidence counts as empty: the
            // status badge is shown and the analysis card is hidden. Here setVisibility 8 is
            // View.GONE and 0 is View.VISIBLE.
            if (analysis.caller.isEmpty() && "desconocido".equals(analysis.category) && analysis.evidence.isEmpty()) {
                if (details.statusBadge != null) {
                    details.statusBadge.setVisibility(0);
                }

                View card = root.findViewById(R.id.analysisCard);
                card.setVisibility(8);
            } else {
                TextView categoryView = (TextView) root.findViewById(R.id.analysisCategory);
                categoryView.setVisibility(0);
                TextView summaryView = (TextView) root.findViewById(R.id.analysisSummary);
                View evidenceLabel = (TextView) root.findViewById(R.id.analysisEvidenceLabel);
                LinearLayout evidenceList = (LinearLayout) root.findViewById(R.id.analysisEvidence);
                TextView callerView = (TextView) root.findViewById(R.id.analysisCaller);
                // With a caller name, the category becomes a secondary line at 13sp and 0.8 alpha;
                // without one, it is the headline at 17sp and full alpha. In both cases a
                // non-empty categoryLabel wins over the resource from
                // NumberAnalysis.categoryResId.
                if (analysis.caller != null && !analysis.caller.isEmpty()) {
                    callerView.setText(analysis.caller);
                    callerView.setVisibility(0);
                    if (analysis.categoryLabel != null && !analysis.categoryLabel.isEmpty()) {
                        categoryView.setText(analysis.categoryLabel);
                    } else {
                        categoryView.setText(NumberAnalysis.categoryResId(analysis.category));
                    }

                    categoryView.setTextSize(13.0F);
                    categoryView.setAlpha(0.8F);
                } else {
                    callerView.setVisibility(8);
                    if (analysis.categoryLabel != null && !analysis.categoryLabel.isEmpty()) {
                        categoryView.setText(analysis.categoryLabel);
                    } else {
                        categoryView.setText(NumberAnalysis.categoryResId(analysis.category));
                    }

                    categoryView.setTextSize(17.0F);
                    categoryView.setAlpha(1.0F);
                }

                // The summary is shown trimmed, and only if something remains after trimming; a
                // summary of only spaces hides the view.
                if (analysis.summary != null && !analysis.summary.trim().isEmpty()) {
                    summaryView.setText(analysis.summary.trim());
                    summaryView.setVisibility(0);
                } else {
                    summaryView.setVisibility(8);
                }

                // Old evidence rows are removed first so a repeated callback does not stack
                // duplicates. Each item becomes a 13sp TextView prefixed with a bullet, with 4
                // pixels of top padding.
                evidenceList.removeAllViews();
                if (!analysis.evidence.isEmpty()) {
                    evidenceLabel.setVisibility(0);
                    Iterator evidenceIterator = analysis.evidence.iterator();

                    while (evidenceIterator.hasNext()) {
                        String item = (String) evidenceIterator.next();
                        TextView itemView = new TextView(details.q());
                        itemView.setText("•  " + item);
                        itemView.setTextSize(13.0F);
                        itemView.setTextColor(details.w().getColor(R.color.onboarding_text_body));
                        itemView.setPadding(0, 4, 0, 0);
                        evidenceList.addView(itemView);
                    }
                } else {
                    evidenceLabel.setVisibility(8);
                }

                // The badge and avatar are restyled from the analysis only when the stored spam
                // level is neither CONFIRMED nor SUSPICIOUS. The badge part also requires all
                // three badge views to be found.
                if (details.spamNumber.getLevel() != confirmed && details.spamNumber.getLevel() != SpamNumber.Level.SUSPICIOUS) {
                    View badge = root.findViewById(R.id.statusBadge);
                    ImageView statusIcon = (ImageView) root.findViewById(R.id.statusIcon);
                    TextView nameView = (TextView) root.findViewById(R.id.nameTextView);
                    String safeColor = "#32CD32";
                    if (badge != null && statusIcon != null && nameView != null) {
                        if (analysis.categoryLabel != null && !analysis.categoryLabel.isEmpty()) {
                            String category = analysis.category != null ? analysis.category : "";
                            int color;
                            int iconRes;
                            int backgroundRes;
                            boolean noData = false;
                            // Spam categories and comercial_400 get the amber spam style, and
                            // legitimo gets the green check style. Any other category shows the
                            // NoDataBadge text in green instead of the label, and noData stops the
                            // shared block below from overwriting that text.
                            if (analysis.isSpamCategory()) {
                                color = Color.parseColor("#F59E0B");
                                iconRes = R.drawable.ic_security_spam;
                                backgroundRes = R.drawable.badge_suspicious_background;
                            } else if ("legitimo".equals(category)) {
                                color = Color.parseColor(safeColor);
                                iconRes = R.drawable.ic_onboarding_check;
                                backgroundRes = R.drawable.badge_safe_background;
                            } else if ("comercial_400".equals(category)) {
                                color = Color.parseColor("#F59E0B");
                                iconRes = R.drawable.ic_security_spam;
                                backgroundRes = R.drawable.badge_suspicious_background;
                            } else {
                                color = Color.parseColor(safeColor);
                                iconRes = R.drawable.ic_onboarding_check;
                                backgroundRes = R.drawable.badge_safe_background;
                                badge.setBackgroundResource(backgroundRes);
                                statusIcon.setImageResource(iconRes);
                                statusIcon.setColorFilter(Color.parseColor(safeColor));
                                nameView.setText(R.string.NoDataBadge);
                                nameView.setTextColor(Color.parseColor(safeColor));
                                badge.setVisibility(0);
                                noData = true;
                            }

                            if (!noData) {
                                badge.setBackgroundResource(backgroundRes);
                                statusIcon.setImageResource(iconRes);
                                statusIcon.setColorFilter(color);
                                nameView.setText(analysis.categoryLabel);
                                nameView.setTextColor(color);
                                badge.setVisibility(0);
                            }
                        } else if (details.statusBadge != null) {
                            details.statusBadge.setVisibility(0);
                        }
                    }

                    // The avatar shows a verified icon only for legitimo and a contact icon
                    // otherwise. Its tint is green for legitimo and slate grey for everything
                    // else.
                    ImageView avatarView = (ImageView) root.findViewById(R.id.numberAvatar);
                    if (avatarView != null) {
                        ImageView avatar = avatarView;
                        if ("legitimo".equals(analysis.category)) {
                            avatar.setImageResource(R.drawable.ic_verified);
                            avatar.setColorFilter(Color.parseColor(!"legitimo".equals(analysis.category) ? "#94A3B8" : safeColor));
                        } else {
                            avatar.setImageResource(R.drawable.ic_contact);
                            avatar.setColorFilter(Color.parseColor(!"legitimo".equals(analysis.category) ? "#94A3B8" : safeColor));
                        }
                    }
                }

                // The result panel is revealed for every non-empty result, whether or not the
                // badge was restyled.
                resultPanel.setVisibility(0);

                // ANALYSIS_VIEWED is logged only when the shared analytics instance exists, and a
                // missing source or category is sent as unknown. Any exception from logging is
                // caught, so the confirmation step below still runs.
                String surface = NumberAnalysis.lookupTag;
                try {
                    if (MainActivity.analytics != null) {
                        String category = analysis.category;
                        String source = analysis.source;
                        Bundle bundle = new Bundle();
                        bundle.putString("surface", surface);
                        bundle.putString("source", source != null && !source.isEmpty() ? source : "unknown");
                        bundle.putString("analysis_category", category != null && !category.isEmpty() ? category : "unknown");
                        MainActivity.analytics.logEvent(bundle, "ANALYSIS_VIEWED");
                    }
                } catch (Exception e) {
                }

                // Confirmation buttons appear only for spam categories with confidence of at least
                // 0.7 on numbers not already CONFIRMED; 0.7 shows them and 0.69 does not. Yes and
                // No get separate listeners that share the confirm view and the analysis.
                if (details.spamNumber.getLevel() != confirmed && analysis.isSpamCategory() && !(analysis.confidence < 0.7)) {
                    View confirmView = root.findViewById(R.id.analysisConfirm);
                    if (confirmView != null) {
                        confirmView.setVisibility(0);
                        root.findViewById(R.id.analysisConfirmYes).setOnClickListener(new ActionClickListener3(1, details, confirmView, analysis));
                        root.findViewById(R.id.analysisConfirmNo).setOnClickListener(new ViewClickDispatcher(details, confirmView, analysis));
                    }
                }
            }
        }
    }

    @Override
    public void onReviewComplete(Task task) {
        SharedPreferences prefs = (SharedPreferences) this.primary;
        Activity activity = (Activity) this.secondary;
        com.google.android.play.core.review.b_2 reviewManager = (com.google.android.play.core.review.b_2) this.tertiary;
        try {
            // When task.k() is false, valoracionIntentos is incremented, with a missing value
            // counting as 0 so the first failure stores 1. request_failed is then logged with B,
            // and nothing is shown.
            if (!task.k()) {
                prefs.edit().putInt("valoracionIntentos", prefs.getInt("valoracionIntentos", 0) + 1).apply();
                RateHelper.logEvent(activity, "B", "request_failed");
                return;
            }
            ReviewInfo reviewInfo = (ReviewInfo) task.i();
            // The review flow starts only on an activity that is neither finishing nor destroyed
            // and, if it is a LifecycleOwner, at least RESUMED. Activities without a lifecycle
            // count as resumed, and an error while reading the state also leaves resumed true.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                boolean resumed = true;
                try {
                    if (activity instanceof LifecycleOwner && ((LifecycleOwner) activity).getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) {
                        resumed = false;
                    }
                } catch (Throwable e) {
                }

                if (!resumed) {
                    return;
                }

                // reviewManager.a receives the activity and the ReviewInfo from task.i(), and a
                // k0_2 built from the preferences, 23 and the activity is attached through c.
                reviewManager.a(activity, reviewInfo).c(new k0_2(prefs, 23, activity));
            }
        } catch (Throwable e) {
            // Any Throwable from the whole sequence is logged as a warning and not rethrown.
            Log.w("ValoracionAB", "fallo en la hoja de Play: " + e);
        }

    }

}
