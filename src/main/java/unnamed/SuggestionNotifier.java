/*
 * Bundles many unrelated helpers behind three untyped fields, context, delegate and holder, whose
 * types depend on the constructor used and which each method casts to the type it needs, so an
 * instance only works with the methods that match how it was filled. Static helpers edit text
 * around glyph spans, build request URLs and hash the installed package. Instance methods cover
 * glyph-trie matching, reflective calls, key building, allocation counting, call-listener
 * dispatch, timed cues, path-tree write merging, field encoding and a plain HTTPS GET. Several
 * methods pair up through the same fields: putHeader fills the headers that execute sends,
 * resolveMethod feeds the invoke family, and allocate, release and untrack share the allocation
 * map. A cast on a field that holds some other type throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzfw;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.internal.ads.zzeqf;
import com.google.android.gms.internal.ads.zzgxm;
import com.google.android.gms.internal.measurement.zzacr;
import com.google.firebase.database.DatabaseException;
import com.vungle.ads.BaseAdListener;

import io.grpc.Status;
import io.grpc.internal.ClientStreamListener;
import io.michaelrocks.libphonenumber.android.Phonemetadata;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;

public final class SuggestionNotifier implements Subscriber, CueTimeline, AdLoaderBinding, StreamEventListener, EntryListFactory, AllocationSource {
    public static final CrashFileFilter DEFAULT_OPTIONS = new CrashFileFilter((byte) 0);
    public static final DefaultSettings DEFAULT_SETTINGS = new DefaultSettings((byte) 0);
    /**
     * These three fields have no fixed meaning; each method expects its own type in each of them,
     * and some methods, such as requestAd, overwrite them as they run.
     */
    public Object context;
    public Object delegate;
    public Object holder;

    /**
     * A null adapter class name is replaced by the default mediation adapter name kept in holder;
     * response and adConfig are stored as given, and getMediationSettings later reads the response
     * back from context.
     */
    public SuggestionNotifier(MediationResponse response, com.google.android.gms.internal.ads.h4 adConfig, String adapterClassName) {
        this.context = response;
        this.delegate = adConfig;
        this.holder = adapterClassName == null ? "com.google.ads.mediation.admob.AdMobAdapter" : adapterClassName;
    }

    /**
     * Only kind 26 is special: it keeps the application context rather than the one passed in, so
     * the instance does not hold a shorter-lived context such as an Activity.
     */
    public SuggestionNotifier(Context context, byte kind) {
        switch (kind) {
            case 26:
                this.context = context != null ? context.getApplicationContext() : null;
                // With a null context, delegate takes the static f value from yb; with a non-null
                // context delegate stays null.
                if (context == null) {
                    this.delegate = com.google.android.gms.internal.ads.yb.f;
                    return;
                }
                return;
            default:
                // Every other kind stores the context exactly as passed, which may be null.
                this.context = context;
                return;
        }
    }

    /**
     * Prepares the state that runOperation and computeMerge read: an empty WriteTracker in
     * context, an empty map in delegate and the listen target in holder.
     */
    public SuggestionNotifier(StorageContext storageContext, ListenTarget listenTarget, PersistenceStore persistenceStore) {
        KeyOrdering keyOrdering = PathTree.KEY_ORDERING;
        WriteTracker writes = new WriteTracker((byte) 1, false);
        writes.merged = CompoundChanges.EMPTY;
        writes.writes = new ArrayList<>();
        // lastWriteId starts at -1, before any write has been added to the empty list.
        writes.lastWriteId = -1L;
        this.context = writes;
        this.delegate = new HashMap<>();
        this.holder = listenTarget;
    }

    public SuggestionNotifier(Object first, Object second, Object third) {
        this.context = first;
        this.delegate = second;
        this.holder = third;
    }

    public SuggestionNotifier(Object first, Object second) {
        this.context = first;
        this.delegate = second;
    }

    public SuggestionNotifier(boolean flag) {
        this.holder = null;
        this.context = null;
        this.delegate = null;
    }

    public SuggestionNotifier() {}

    // Lets checked exceptions pass through methods that do not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased, so this cast checks nothing and the original throwable is thrown
        // unchanged whatever T is inferred as; the RuntimeException return type only lets callers
        // write throw rethrow(x).
        throw (T) thrown;
    }

    // Deletes text around the cursor, widened so that no glyph span is cut in half.
    public static boolean deleteSurroundingText(BatchEditConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        // Null text or a negative length returns false before anything is read or deleted.
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor is handled; a real selection, or text with no selection,
            // returns false.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int rangeEnd;
                // In code-point mode the lengths count code points, so a surrogate pair counts as
                // one and is never split; the scans below move the start left and the end right
                // until the counts are used up, or mark a failure with -1.
                if (inCodePoints) {
                    int remaining = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    findStart: {
                        // A cursor outside the text falls through to the -1 marker, which makes
                        // the method return false.
                        if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                            scanBack: while (true) {
                                int inSurrogatePair = 0;
                                // Walking left, a plain char uses one count; a low surrogate sets
                                // inSurrogatePair, and the char before it must then be a high
                                // surrogate, which uses one count for the pair and restarts the
                                // inner loop with the flag cleared. Example: "a" followed by a
                                // two-char emoji, cursor 3, beforeLength 1: index 2 is low, index
                                // 1 is high, the count reaches 0 and selectionStart ends at 1.
                                while (remaining != 0) {
                                    // Running past index 0 clamps to 0 when no pair is half read,
                                    // but gives -1 when a low surrogate still waits for its high
                                    // half.
                                    if (--selectionStart < 0) {
                                        if (inSurrogatePair == 0) {
                                            selectionStart = 0;
                                            break;
                                        }
                                        break scanBack;
                                    }
                                    char ch = editable.charAt(selectionStart);
                                    if (inSurrogatePair != 0) {
                                        if (Character.isHighSurrogate(ch)) {
                                            remaining--;
                                            continue scanBack;
                                        }
                                        break scanBack;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remaining--;
                                        continue;
                                    }
                                    // A high surrogate reached without first seeing a low
                                    // surrogate stops the backward scan with -1.
                                    if (Character.isHighSurrogate(ch)) {
                                        break scanBack;
                                    }
                                    inSurrogatePair = 1;
                                }
                                break findStart;
                            }
                        }
                        selectionStart = -1;
                    }
                    int remainingAfter = Math.max(afterLength, 0);
                    rangeEnd = editable.length();
                    findEnd: {
                        if (selectionEnd >= 0 && rangeEnd >= selectionEnd && remainingAfter >= 0) {
                            scanForward: while (true) {
                                int inSurrogatePair = 0;
                                while (true) {
                                    // Once the after-count is used up, the range ends at the
                                    // current forward position.
                                    if (remainingAfter == 0) {
                                        rangeEnd = selectionEnd;
                                        break findEnd;
                                    }
                                    // Reaching the end of the text clamps the range to the text
                                    // length, unless a high surrogate still waits for its low
                                    // half, which gives -1.
                                    if (selectionEnd >= rangeEnd) {
                                        if (inSurrogatePair != 0) {
                                            break scanForward;
                                        }
                                        break findEnd;
                                    }
                                    char ch = editable.charAt(selectionEnd);
                                    // Walking right mirrors the backward scan: a high surrogate is
                                    // stepped over and must be followed by a low surrogate, which
                                    // uses one count for the pair; a lone low surrogate gives -1.
                                    if (inSurrogatePair != 0) {
                                        if (Character.isLowSurrogate(ch)) {
                                            remainingAfter--;
                                            selectionEnd++;
                                            break;
                                        }
                                        break scanForward;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(ch)) {
                                        break scanForward;
                                    }
                                    selectionEnd++;
                                    inSurrogatePair = 1;
                                }
                            }
                        }
                        rangeEnd = -1;
                    }
                    if (selectionStart == -1 || rangeEnd == -1) {
                        return false;
                    }
                } else {
                    // In char mode the counts are UTF-16 units clamped to the text: cursor 3,
                    // beforeLength 5 and afterLength 2 on a 4-char text give the range 0 to 4.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    rangeEnd = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Deletion happens only when at least one GlyphSpan overlaps the computed range;
                // with none, the text is left alone and false is returned.
                GlyphSpan[] spans = editable.getSpans(selectionStart, rangeEnd, GlyphSpan.class);
                if (spans != null && spans.length > 0) {
                    for (GlyphSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // The range grows to cover every overlapping span completely. Example: a
                        // range from 4 to 5 touching a span from 2 to 6 deletes 2 to 6, so no span
                        // keeps only part of its characters.
                        selectionStart = Math.min(spanStart, selectionStart);
                        rangeEnd = Math.max(spanEnd, rangeEnd);
                    }
                    // Span bounds come straight from the text, so the range is clamped once more
                    // before deleting.
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(rangeEnd, editable.length());
                    // Wrapping the delete in a batch edit reports it to the connection as one
                    // change rather than a series of updates.
                    connection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    connection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Records the quality-session id as an empty marker file named "aqs." plus the id inside the
     * session's storage, so the id lives in the file name alone. Nothing happens when either id is
     * null, an existing file is left as it is, and an IOException is only logged.
     */
    public static void persistSessionId(CrashFileStore store, String sessionId, String qualitySessionId) {
        if (sessionId != null && qualitySessionId != null) {
            try {
                store.sessionFile(sessionId, "aqs.".concat(qualitySessionId)).createNewFile();
                return;
            } catch (IOException e) {
                Log.w("FirebaseCrashlytics", "Failed to persist App Quality Sessions session id.", e);
                return;
            }
        }
    }

    /**
     * Hashes the installed package file with SHA-256 and returns the digest encoded by
     * ByteEncoder's default settings; an unreadable file or any failure to read or hash yields the
     * empty string instead of an exception.
     */
    public static String apkDigest(Context context) {
        String packageResourcePath = context.getPackageResourcePath();
        File file = new File(packageResourcePath);
        if (file.exists() && file.canRead()) {
            try {
                // try-with-resources closes the stream on every path out of this block, including
                // when a read fails.
                try (FileInputStream stream = new FileInputStream(file)) {
                    // Reads 16 KiB at a time, so a large package file is hashed without being held
                    // in memory at once.
                    byte[] buffer = new byte[16384];
                    MessageDigest digest = MessageDigest.getInstance("SHA256");
                    for (int read = stream.read(buffer); read != -1; read = stream.read(buffer)) {
                        digest.update(buffer, 0, read);
                    }
                    ByteEncoder encoder = ByteEncoder.DEFAULT.withDefaults();
                    byte[] hash = digest.digest();
                    return encoder.encode(hash.length, hash);
                }
            } catch (UnsupportedOperationException | IOException | NoSuchAlgorithmException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Builds key=value pairs joined by "&", URL-encoding only the values as UTF-8; a null value
     * gives "key=" and keys are written raw. Pair order follows the HashMap's iteration order, not
     * insertion order.
     */
    public static String appendQueryParameters(String url, HashMap parameters) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = parameters.entrySet().iterator();
        // The first pair is written without a leading "&", so the loop below can put one before
        // every later pair.
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            builder.append((String) entry.getKey());
            builder.append("=");
            builder.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        }
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            builder.append("&");
            builder.append((String) entry.getKey());
            builder.append("=");
            builder.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
        }
        String query = builder.toString();
        // An empty map leaves the URL untouched, with no "?" appended.
        if (query.isEmpty()) {
            return url;
        }
        // A URL that already has a query gets the new pairs after "&", unless it already ends with
        // "&". Example: "h/p?a=1" with b mapped to "x y" becomes "h/p?a=1&b=x+y", since URLEncoder
        // writes a space as "+".
        if (url.contains("?")) {
            return url.concat(!url.endsWith("&") ? "&".concat(query) : query);
        }
        // Without an existing query, the URL, "?" and the pairs are joined in that order.
        return LogHelper.join(url, "?", query);
    }

    // Deletes a whole glyph span when backspace or forward-delete touches it.
    public static boolean handleDeleteKey(Editable editable, KeyEvent event, boolean forward) {
        // Any modifier key, or a selection that is not collapsed, returns false and deletes
        // nothing.
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                GlyphSpan[] spans = editable.getSpans(selectionStart, selectionEnd, GlyphSpan.class);
                if (spans != null && spans.length > 0) {
                    for (GlyphSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Backspace removes a span that ends at the cursor and forward delete one
                        // that starts at it; a cursor strictly inside a span removes that span in
                        // either direction. Example: span 3 to 5, cursor at 5, backspace deletes 3
                        // to 5. Only the first matching span is removed.
                        if ((forward ? spanStart == selectionStart : spanEnd == selectionStart)
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Climbs past non-public classes (modifier bit 1 is PUBLIC) before looking the method up,
     * because a method reached through a non-public class can fail with IllegalAccessException
     * even when the method itself is public. A null class returns null, which also ends the climb
     * above Object.
     */
    public static Method findPublicMethod(Class type, String name, Class[] parameterTypes) {
        Method method = null;
        if (type != null) {
            int modifiers;
            try {
                if ((type.getModifiers() & 1) == 0) {
                    return findPublicMethod(type.getSuperclass(), name, parameterTypes);
                }
                // getMethod also finds inherited public methods; a missing one returns null
                // through the catch, since method is still null there.
                method = type.getMethod(name, parameterTypes);
                modifiers = method.getModifiers();
            } catch (NoSuchMethodException e) {
                return method;
            }
            if ((modifiers & 1) != 0) {
                return method;
            }
        }
        return null;
    }

    /**
     * Chooses a message by error kind: out-of-memory and class-loading failures get specific
     * advice, a DatabaseException gets an empty message, and anything else the generic run-loop
     * message.
     */
    public final void onUncaughtException(Throwable error) {
        String message;
        if (error instanceof OutOfMemoryError) {
            message = "Firebase Database encountered an OutOfMemoryError. You may need to reduce the amount of data you are syncing to the client (e.g. by using queries or syncing a deeper path). See https://firebase.google.com/docs/database/ios/structure-data#best_practices_for_data_structure and https://firebase.google.com/docs/database/android/retrieve-data#filtering_data";
        } else if (error instanceof NoClassDefFoundError) {
            message = "A symbol that the Firebase Database SDK depends on failed to load. This usually indicates that your project includes an incompatible version of another Firebase dependency. If updating your dependencies to the latest version does not resolve this issue, please file a report at https://github.com/firebase/firebase-android-sdk";
        } else {
            message = error instanceof DatabaseException ? "" : "Uncaught exception in Firebase Database runloop (22.0.1). If you are not already on the latest version of the Firebase SDKs, try updating your dependencies. Should this problem persist, please file a report at https://github.com/firebase/firebase-android-sdk";
        }
        ((WriteTracker) this.delegate).logError(message, error);
        // After logging through the WriteTracker in delegate, the message and error are posted to
        // the main looper of the context in holder's primary, and only then is the executor in
        // context shut down with shutdownNow, so the report is queued before the loop stops.
        Context appContext = (Context) ((DualHolder) this.holder).primary;
        new Handler(appContext.getMainLooper()).post(new DeferredTask(message, error, (byte) 2));
        ((RunLoopExecutor) this.context).shutdownNow();
    }

    /**
     * Caches in the low two bits of info.flags whether the paint can draw the range: 0 means
     * unchecked, 1 no glyph, 2 has glyph, and bit 4 is kept. The paint is consulted only while
     * those bits are 0.
     */
    public final boolean hasGlyph(CharSequence text, int start, int end, EmojiInfo info) {
        if ((info.flags & 3) == 0) {
            GlyphChecker checker = (GlyphChecker) this.holder;
            FlatTable table = info.metadata();
            int offset = table.fieldOffset(8);
            if (offset != 0) {
                ((ByteBuffer) table.buffer).getShort(offset + table.position);
            }
            // getClass() throws NullPointerException here when holder is null.
            checker.getClass();
            // The thread-local StringBuilder is reused by each thread, so a check copies the range
            // without allocating a new builder; setLength(0) clears what the previous call left.
            ThreadLocal threadLocal = GlyphChecker.BUILDER;
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (start < end) {
                sb.append(text.charAt(start));
                start++;
            }
            boolean hasGlyph = checker.paint.hasGlyph(sb.toString());
            int flags = info.flags;
            if (hasGlyph) {
                // Example: flags 4 with a drawable glyph become 4 & 4 | 2 = 6, and the final test
                // (6 & 3) == 2 then returns true without asking the paint again.
                info.flags = flags & 4 | 2;
            } else {
                info.flags = flags & 4 | 1;
            }
        }
        return (info.flags & 3) == 2;
    }

    /**
     * Headers added here go into the map that execute copies onto the connection; adding the same
     * name again replaces the earlier value.
     */
    public final void putHeader(String name, String value) {
        ((HashMap) this.holder).put(name, value);
    }

    /**
     * Looks the method up through resolveMethod, using the name in delegate, the parameter types
     * in holder and the optional return type in context, and invokes it on target. A missing
     * method becomes an AssertionError naming it.
     */
    public final Object invoke(Object target, Object... args) {
        try {
            Method method = resolveMethod(target.getClass());
            if (method == null) {
                throw new AssertionError("Method " + (String) this.delegate + " not supported for object " + target);
            }
            try {
                return method.invoke(target, args);
            } catch (IllegalAccessException e) {
                AssertionError error = new AssertionError("Unexpectedly could not call: " + method);
                error.initCause(e);
                throw error;
            }
        } catch (Throwable thrown) {
            // Every throwable, including the InvocationTargetException from method.invoke, is
            // rethrown unchanged through rethrow, so callers can receive a checked exception this
            // method does not declare.
            throw rethrow(thrown);
        }
    }

    /**
     * Works like invoke, except that a missing or inaccessible method is a silent no-op instead of
     * an error.
     */
    public final void invokeOptional(Object target, Object... args) {
        try {
            try {
                Method method = resolveMethod(target.getClass());
                if (method == null) {
                    return;
                }
                try {
                    method.invoke(target, args);
                } catch (IllegalAccessException e) {
                    // Inaccessible methods are skipped.
                }
                return;
            } catch (InvocationTargetException e) {
                // A RuntimeException thrown by the target is rethrown unwrapped; any other target
                // exception, checked or Error, is wrapped in an AssertionError with it as the
                // cause.
                Throwable targetException = e.getTargetException();
                if (targetException instanceof RuntimeException) {
                    throw (RuntimeException) targetException;
                }
                AssertionError error = new AssertionError("Unexpected exception");
                error.initCause(targetException);
                throw error;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Delegates to invoke and then unwraps an InvocationTargetException the same way
     * invokeOptional does, so the caller sees the target's RuntimeException itself rather than the
     * reflection wrapper.
     */
    public final Object invokeWithoutCheckedException(Object target, Object... args) {
        try {
            try {
                if (false) {
                    throw (InvocationTargetException) null;
                }
                return invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable targetException = e.getTargetException();
                if (targetException instanceof RuntimeException) {
                    throw (RuntimeException) targetException;
                }
                AssertionError error = new AssertionError("Unexpected exception");
                error.initCause(targetException);
                throw error;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Walks the text through the glyph trie and reports each complete match to the collector.
    public final Object process(CharSequence text, int start, int end, int maxMatches, boolean processAll, MatchCollector collector) {
        // Matching starts at the trie root of the GlyphRepository in delegate; start must already
        // be a valid index, since the first code point is read before any bounds check.
        MatchState state = new MatchState((TrieNode) ((GlyphRepository) this.delegate).rootNode);
        int codePoint = Character.codePointAt(text, start);
        int matches = 0;
        boolean keepGoing = true;
        // Each pass of the outer loop begins a candidate at the current start. Action 1 means no
        // match and restarts one code point after matchStart, action 2 advances one code point,
        // and action 3 reports the match from matchStart to start.
        scan: while (true) {
            int matchStart = start;
            while (start < end && matches < maxMatches && keepGoing) {
                TrieNode next = (TrieNode) state.node.children.get(codePoint);
                int action;
                // Outside a match, a child for the code point enters match mode with length 1;
                // with no child, the state resets.
                if (state.mode != 2) {
                    if (next != null) {
                        state.mode = 2;
                        state.node = next;
                        state.length = 1;
                        action = 2;
                    } else {
                        state.reset();
                        action = 1;
                    }
                } else if (next != null) {
                    state.node = next;
                    state.length++;
                    action = 2;
                } else if (codePoint == 65038) {
                    state.reset();
                    action = 1;
                } else if (codePoint == 65039) {
                    action = 2;
                } else {
                    // Any other code point with no child ends the candidate; it is a match only if
                    // the current node carries info, and a one-code-point candidate must also pass
                    // state.isComplete().
                    TrieNode current = state.node;
                    if (current.info != null) {
                        if (state.length == 1) {
                            if (!state.isComplete()) {
                                state.reset();
                                action = 1;
                            } else {
                                state.matched = state.node;
                                state.reset();
                                action = 3;
                            }
                        } else {
                            state.matched = current;
                            state.reset();
                            action = 3;
                        }
                    } else {
                        state.reset();
                        action = 1;
                    }
                }
                state.lastCodePoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action == 3) {
                            // Without processAll, a match the font can already draw is skipped: it
                            // is neither reported nor counted toward maxMatches.
                            if (!processAll && hasGlyph(text, matchStart, start, state.matched.info)) {
                                continue scan;
                            }
                            // start is not advanced on a match, so the code point that ended it is
                            // examined again as the possible start of the next one. Example: with
                            // "AB" in the trie and text "ABC", C ends the match from 0 to 2 and is
                            // then rescanned from the root, where it has no child, so the scan
                            // moves on to index 3.
                            keepGoing = collector.onMatch(text, matchStart, start, state.matched.info);
                            matches++;
                            continue scan;
                        }
                        continue;
                    }
                    start = Character.charCount(codePoint) + start;
                    if (start < end) {
                        codePoint = Character.codePointAt(text, start);
                    }
                    continue;
                }
                // After a failed candidate the scan restarts one code point past where that
                // candidate began, so a match can start inside a failed one.
                start = Character.charCount(Character.codePointAt(text, matchStart)) + matchStart;
                if (start < end) {
                    codePoint = Character.codePointAt(text, start);
                }
                continue scan;
            }
            // When the text or the limits run out while still inside a candidate, it is reported
            // under the same rules as an in-loop match; the collector's return value is not needed
            // because scanning is over.
            if (state.mode == 2 && state.node.info != null && (state.length > 1 || state.isComplete()) && matches < maxMatches && keepGoing
                    && (processAll || !hasGlyph(text, matchStart, start, state.node.info))) {
                collector.onMatch(text, matchStart, start, state.node.info);
            }
            return collector.result();
        }
    }

    /**
     * Loads each metadata file once with double-checked locking: the unlocked check on the
     * loaded-file map in holder skips the lock after the first load, and the repeated check under
     * the lock keeps two threads from parsing the same file.
     */
    public final Observer loadMetadata(String fileName) {
        if (!((ConcurrentHashMap) this.holder).containsKey(fileName)) {
            synchronized (this) {
                if (!((ConcurrentHashMap) this.holder).containsKey(fileName)) {
                    Collection collection;
                    try {
                        // Parse errors are rethrown as IllegalStateException naming the file;
                        // since the file is marked only after all its entries are stored, a failed
                        // load is tried again on the next call.
                        collection = MetadataParser.parse(((MetadataLoader) this.context).open(fileName));
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        throw new IllegalStateException("Failed to read file ".concat(fileName), e);
                    }
                    for (Phonemetadata.QuareVel metadata : (Collection<Phonemetadata.QuareVel>) collection) {
                        DualHolder store = (DualHolder) this.delegate;
                        ContextBundle byRegion = (ContextBundle) store.secondary;
                        // Entries whose extracted key is "001" go into the primary bundle of the
                        // DualHolder in delegate, all others into the secondary bundle.
                        if (!((String) ((KeyExtractor) byRegion.payload).extract(metadata)).equals("001")) {
                            byRegion.add(metadata);
                            continue;
                        }
                        ((ContextBundle) store.primary).add(metadata);
                    }
                    ((ConcurrentHashMap) this.holder).put(fileName, fileName);
                }
            }
        }
        // The same DualHolder is returned whether or not this call loaded anything.
        return (DualHolder) this.delegate;
    }

    public final yh5Placeholder placeholderNever() {
        return null;
    }

    /**
     * Validates in order: parameters and key material present, key size equal to the material's
     * byte length, and an ID present exactly when the parameters require one. Each failed check
     * goes to Errors.raise, after which null is returned.
     */
    public final GcmKey build() {
        GcmKeyParams params = (GcmKeyParams) this.context;
        if (params == null) {
            Errors.raise("Cannot build without parameters and/or key material");
            return null;
        }
        KeyMaterial material = (KeyMaterial) this.delegate;
        if (material == null) {
            Errors.raise("Cannot build without parameters and/or key material");
            return null;
        }
        // Example: parameters asking for 16 bytes with 32 bytes of material stop here with "Key
        // size mismatch".
        if (params.keySize != ((ImmutableBytes) material.bytes).data.length) {
            Errors.raise("Key size mismatch");
            return null;
        }
        if (((GcmKeyParams) this.context).requiresId() && ((Integer) this.holder) == null) {
            Errors.raise("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }
        if (!((GcmKeyParams) this.context).requiresId() && ((Integer) this.holder) != null) {
            Errors.raise("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }
        GcmVariant variant = ((GcmKeyParams) this.context).variant;
        ImmutableBytes prefix;
        // The output prefix depends on the variant: NONE gets the empty prefix, PLAIN the plain
        // prefix built from the ID in holder, and VERSIONED the versioned one.
        if (variant == GcmVariant.NONE) {
            prefix = OutputPrefixes.EMPTY;
        } else if (variant == GcmVariant.PLAIN) {
            prefix = OutputPrefixes.plainPrefix((Integer) this.holder);
        } else if (variant == GcmVariant.VERSIONED) {
            prefix = OutputPrefixes.versionedPrefix((Integer) this.holder);
        } else {
            Failures.raise("Unknown AesGcmParameters.Variant: ".concat(String.valueOf(variant)));
            return null;
        }
        return new GcmKey((GcmKeyParams) this.context, (KeyMaterial) this.delegate, prefix, (Integer) this.holder);
    }

    /**
     * Runs the same checks as build, in the same order, for HMAC keys; the variant mapping differs
     * in that PLAIN and COMPATIBLE share the plain prefix, and an unknown variant goes to
     * Failures.raise.
     */
    public final HmacKey buildHmac() {
        HmacKeyParams params = (HmacKeyParams) this.context;
        if (params != null) {
            KeyMaterial material = (KeyMaterial) this.delegate;
            if (material != null) {
                if (params.keySize == ((ImmutableBytes) material.bytes).data.length) {
                    if (params.requiresId() && (Integer) this.holder == null) {
                        Errors.raise("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((HmacKeyParams) this.context).requiresId() && (Integer) this.holder != null) {
                        Errors.raise("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    HmacVariant variant = ((HmacKeyParams) this.context).variant;
                    ImmutableBytes prefix;
                    if (variant == HmacVariant.NONE) {
                        prefix = OutputPrefixes.EMPTY;
                    } else if (variant != HmacVariant.PLAIN && variant != HmacVariant.COMPATIBLE) {
                        if (variant != HmacVariant.VERSIONED) {
                            Failures.raise("Unknown HmacParameters.Variant: ".concat(String.valueOf(variant)));
                            return null;
                        }
                        prefix = OutputPrefixes.versionedPrefix((Integer) this.holder);
                    } else {
                        prefix = OutputPrefixes.plainPrefix((Integer) this.holder);
                    }
                    return new HmacKey((HmacKeyParams) this.context, (KeyMaterial) this.delegate, prefix, (Integer) this.holder);
                }
                Errors.raise("Key size mismatch");
                return null;
            }
        }
        Errors.raise("Cannot build without parameters and/or key material");
        return null;
    }

    /**
     * The allocation methods are synchronized on this and forward to the object in holder's c
     * field, while context's map records each allocation against the AllocationKey in delegate.
     */
    @Override
    public final synchronized void trim() {
        ((com.google.android.gms.internal.ads.qb) this.holder).c.trim();
    }

    @Override
    public final void onReady() {
        ((ClientCallState) this.holder).tracker.getClass();
    }

    @Override
    public final synchronized void releaseAll(AllocationNode node) {
        ((com.google.android.gms.internal.ads.qb) this.holder).c.releaseAll(node);
        // After the whole chain is released, each node's allocation is untracked; the walk stops
        // at the end of the chain or at a node without an allocation.
        while (node != null) {
            Allocation allocation = (Allocation) node.allocation;
            allocation.getClass();
            untrack(allocation);
            node = (AllocationNode) node.next;
            if (node == null || ((Allocation) node.allocation) == null) {
                node = null;
            }
        }
    }

    @Override
    public final synchronized void release(Allocation allocation) {
        ((com.google.android.gms.internal.ads.qb) this.holder).c.release(allocation);
        // Untracking right after the release keeps the usage counter equal to the allocations
        // still held under the key.
        untrack(allocation);
    }

    /**
     * Clears holder, then starts a load for count items with the string in delegate through the
     * loader in context, using a listener that wraps this instance. Being synchronized,
     * overlapping requests on one instance run one after the other.
     */
    public final synchronized void requestAd(zzm request, int count) {
        this.holder = null;
        AdCountOptions options = new AdCountOptions(count);
        AdLoadListener listener = new AdLoadListener(this);
        String adUnit = (String) this.delegate;
        ((QueryBuilderHolder) this.context).load(request, adUnit, options, listener);
    }

    @Override
    public final synchronized Allocation allocate() {
        // Each allocation is recorded against the key in delegate, and the usage counter for that
        // key in holder's n map, when one exists, is raised by one under the counter's own lock.
        com.google.android.gms.internal.ads.qb pool = (com.google.android.gms.internal.ads.qb) this.holder;
        AllocatorDelegate allocator = pool.c;
        HashMap tracked = (HashMap) this.context;
        Allocation allocation = allocator.allocate();
        AllocationKey key = (AllocationKey) this.delegate;
        tracked.put(allocation, key);
        UsageCounter counter = (UsageCounter) pool.n.get(key);
        if (counter != null) {
            synchronized (counter) {
                counter.count++;
            }
        }
        return allocation;
    }

    /**
     * Reverses allocate: removes the allocation's key from context and lowers its counter. An
     * allocation not obtained through allocate has no key, and key.getClass() then throws
     * NullPointerException.
     */
    public final void untrack(Allocation allocation) {
        AllocationKey key = (AllocationKey) ((HashMap) this.context).remove(allocation);
        key.getClass();
        UsageCounter counter = (UsageCounter) ((com.google.android.gms.internal.ads.qb) this.holder).n.get(key);
        if (counter != null) {
            synchronized (counter) {
                counter.count--;
            }
        }
    }

    @Override
    public final Object getAdListener(BaseAdListener baseAdListener) {
        // The listener is stored into the slot in holder before load runs, so callbacks raised
        // during the load can reach it. A RemoteException is logged, not thrown, and a result over
        // the callback state in delegate is returned either way.
        AdLoaderProxy loader = (AdLoaderProxy) this.context;
        AdEventListener eventListener = (AdEventListener) baseAdListener;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((ListenerSlot) this.holder).listener = eventListener;
            loader.load();
        } catch (RemoteException e) {
            AdLog.warn("", e);
        }
        return new AdLoadResult((AdCallbackState) this.delegate);
    }

    @Override
    public final void onMessages(ListenerRegistry messages) {
        // Delivery is handed to the call's executor as a ListenerTask rather than run on the
        // calling thread; TraceMarker calls bracket the hand-off, and if it throws, a failure of
        // the closing trace step is attached as suppressed so the original exception is the one
        // rethrown.
        ClientCallState call = (ClientCallState) this.holder;
        TraceMarker.begin();
        try {
            TraceMarker.attach();
            TraceMarker.linkIn();
            call.executor.execute(new ListenerTask(this, messages));
        } catch (Throwable th) {
            try {
                TraceMarker.impl.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        TraceMarker.impl.getClass();
    }

    /**
     * Does nothing without a view in holder; otherwise the hiding runs through runOnUiThread of
     * the Activity in context, since Android views may only be changed on the UI thread.
     */
    public final void hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading");
        View view = (View) this.holder;
        if (view == null) {
            return;
        }
        ((Activity) this.context).runOnUiThread(new ViewTask(this, view, (byte) 7));
    }

    @Override
    public final void onLoadFinished(int errorCode, String description, boolean success, String failingUrl) {
        // On failure, builds a message with the error code, description and failing URL and
        // reports it with code 1 through the callback in holder.
        VideoAdState state = (VideoAdState) this.context;
        WebViewHost host = (WebViewHost) this.delegate;
        LoadCallback callback = (LoadCallback) this.holder;
        if (!success) {
            state.getClass();
            // The capacity adds the three values' lengths to the literal lengths: 63 is the 48
            // characters of the opening text plus the 15 of ", Description: ", and 15 is ",
            // Failing URL: ". Example: error code -2, description "x" and URL "u" give 2 + 63 + 1
            // + 15 + 1 = 82.
            int capacity = String.valueOf(errorCode).length() + 63 + String.valueOf(description).length() + 15 + String.valueOf(failingUrl).length();
            String message = LogHelper.appendAll(new StringBuilder(capacity).append("Html video Web View failed to load. Error code: ").append(errorCode)
                    .append(", Description: ").append(description), ", Failing URL: ", failingUrl);
            callback.onFailure(new zzeqf(1, message));
            return;
        }
        // On success, video options from the state's config are applied only when both they and
        // the host's controller exist, and success is reported after that.
        zzfw videoOptions = state.config.videoOptions;
        if (videoOptions != null && host.controller() != null) {
            host.controller().applyVideoOptions(videoOptions);
        }
        callback.onSuccess();
    }

    /**
     * Requires the method's return type to be assignable to the type in context when one is set; a
     * null context accepts any return type. Example: context String.class with a method returning
     * Object gives null.
     */
    public final Method resolveMethod(Class type) {
        Method method = findPublicMethod(type, (String) this.delegate, (Class[]) this.holder);
        if (method != null) {
            Class returnType = (Class) this.context;
            if (returnType != null && !returnType.isAssignableFrom(method.getReturnType())) {
                return null;
            }
        }
        return method;
    }

    /**
     * Applies the operation from the root, starting with PathTree.EMPTY, no node cache and a
     * bundle holding the root path and the WriteTracker from context.
     */
    public final ArrayList runOperation(TreeOperation operation) {
        PathTree emptyTree = PathTree.EMPTY;
        WriteTracker writes = (WriteTracker) this.context;
        TreePath root = TreePath.ROOT;
        return applyOperation(operation, emptyTree, null, new ContextBundle((byte) 24, root, writes, false));
    }

    /**
     * Recurses along the operation's path: at the end of the path every child of the tree is
     * visited through ChildVisitor, which adds its events to the shared list; before that, only
     * the child under the path's first segment is followed.
     */
    public final ArrayList applyOperation(TreeOperation operation, PathTree tree, NodeCache cache, ContextBundle writes) {
        ChildMap children = tree.children;
        TreePath path = (TreePath) operation.path;
        boolean empty = path.isEmpty();
        Object value = tree.value;
        NodeCache noCache = null;
        // A tree node that already holds a value is rejected with raiseIllegalState on both
        // branches.
        if (empty) {
            if (value == null) {
                ArrayList events = new ArrayList<>();
                children.forEach(new ChildVisitor(this, cache, writes, operation, events));
                return events;
            }
            Errors.raiseIllegalState();
            return null;
        }
        if (value == null) {
            ArrayList events = new ArrayList<>();
            PathSegment front = path.front();
            TreeOperation childOperation = operation.forChild(front);
            PathTree childTree = (PathTree) children.get(front);
            // A missing child, or an operation with nothing for that child, yields an empty list;
            // otherwise the recursive call gets the narrowed operation, the matching child cache
            // when one exists, and the write path extended by the same segment.
            if (childTree != null && childOperation != null) {
                events.addAll(applyOperation(childOperation, childTree, cache != null ? cache.child(front) : noCache,
                        new ContextBundle((byte) 24, ((TreePath) writes.path).child(front), (WriteTracker) writes.payload, false)));
            }
            return events;
        }
        Errors.raiseIllegalState();
        return null;
    }

    /**
     * Walks the path one segment at a time down a tree that starts at PathTree.EMPTY, treating a
     * missing child as empty, and raises an illegal state if any node on the way holds a value.
     * The do-while runs at least once, so even the root path takes one step.
     */
    public final NodeCache computeMerge(TreePath path, ArrayList writeIds) {
        PathTree tree = PathTree.EMPTY;
        TreePath current = TreePath.ROOT;
        TreePath remaining = path;
        do {
            PathSegment front = remaining.front();
            remaining = remaining.popFront();
            current = current.child(front);
            TreePath.relative(current, path);
            if (front != null) {
                tree = (PathTree) tree.children.get(front);
                if (tree == null) {
                    tree = PathTree.EMPTY;
                }
            } else {
                tree = PathTree.EMPTY;
            }
            if (tree.value != null) {
                Errors.raiseIllegalState();
                return null;
            }
        } while (!remaining.isEmpty());
        WriteTracker writes = (WriteTracker) this.context;
        writeIds.isEmpty();
        ((CompoundChanges) writes.merged).childCompound(path);
        // Only writes accepted by the filter built from writeIds and path are layered together,
        // and the result is merged at the root into an empty node.
        WriteFilter filter = new WriteFilter(writeIds, path, (byte) 23);
        CompoundChanges layered = WriteTracker.collect((ArrayList) writes.writes, filter, path);
        BaseNode emptyNode = BaseNode.EMPTY;
        layered.getClass();
        return CompoundChanges.mergeInto(TreePath.ROOT, layered.tree, emptyNode);
    }

    @Override
    public final ArrayList cuesAt(long time) {
        // context holds the cues and delegate their time windows as flat pairs, start at 2i and
        // end at 2i + 1; a cue is active when start <= time < end, so a window ending exactly at
        // time is excluded.
        ArrayList cues = new ArrayList();
        ArrayList unpositioned = new ArrayList();
        int i = 0;
        for (int index = 0; index < ((List) this.context).size(); index++) {
            long[] ranges = (long[]) this.delegate;
            int rangeIndex = index << 1;
            if (ranges[rangeIndex] <= time && time < ranges[rangeIndex + 1]) {
                TimedCue timedCue = (TimedCue) ((List) this.context).get(index);
                CueData cue = timedCue.cue;
                // A line of -3.4028235E38f, the negative of Float.MAX_VALUE, marks a cue with no
                // line position; positioned cues are returned unchanged and come first in the
                // list.
                if (cue.line == -3.4028235E38f) {
                    unpositioned.add(timedCue);
                } else {
                    cues.add(cue);
                }
            }
        }
        // Unpositioned cues are sorted and then copied with line -1 - i and line type 1, stacking
        // them: with two active, the first gets line -1 and the second -2. Every other property is
        // copied from the source cue.
        Collections.sort(unpositioned, SpanComparators.CUE_ORDER);
        for (; i < unpositioned.size(); i++) {
            CueData source = ((TimedCue) unpositioned.get(i)).cue;
            CharSequence text = source.text;
            Bitmap bitmap = source.bitmap;
            Layout.Alignment alignment = source.alignment;
            Layout.Alignment multiRowAlignment = source.multiRowAlignment;
            int lineAnchor = source.lineAnchor;
            float position = source.position;
            int positionAnchor = source.positionAnchor;
            int textSizeType = source.textSizeType;
            float textSize = source.textSize;
            float size = source.size;
            float bitmapHeight = source.bitmapHeight;
            int windowColor = source.windowColor;
            float shearDegrees = source.shearDegrees;
            int verticalType = source.verticalType;
            cues.add(new CueData(text, alignment, multiRowAlignment, bitmap, -1 - i, 1, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColor, shearDegrees, verticalType));
        }
        return cues;
    }

    @Override
    public final int eventCount() {
        // Reports the length of holder's array of event times, the same array eventTime reads.
        return ((long[]) this.holder).length;
    }

    /**
     * holder is an array of two-element key-value rows; the row whose key is
     * OptionKeys.DEFAULT_KEY, compared by identity, gets the value. The key is always DEFAULT_KEY,
     * whatever the value is.
     */
    public final void putOption(OptionValue value) {
        int index = 0;
        Object[][] options;
        OptionKey key;
        while (true) {
            options = (Object[][]) this.holder;
            int length = options.length;
            key = OptionKeys.DEFAULT_KEY;
            if (index >= length) {
                index = -1;
                break;
            }
            if (key == options[index][0]) {
                break;
            }
            index++;
        }
        // Without such a row the array grows by one: Array.newInstance with dimensions {length +
        // 1, 2} builds the new rows, the old rows are copied over, and the last index is used.
        // Example: two rows become three and the value goes to index 2.
        if (index == -1) {
            Class<Object> componentType = Object.class;
            int newLength = options.length + 1;
            int[] dimensions = new int[2];
            dimensions[1] = 2;
            dimensions[0] = newLength;
            options = (Object[][]) Array.newInstance(componentType, dimensions);
            Object[][] previous = (Object[][]) this.holder;
            System.arraycopy(previous, 0, options, 0, previous.length);
            this.holder = options;
            index = options.length - 1;
        }
        // The row is replaced by a fresh array rather than changed in place, so code holding the
        // old row keeps seeing the previous pair.
        options[index] = new Object[]{key, value};
    }

    @Override
    public final List buildEntries(int slot, EntryRange range, int[] ids) {
        AdEntryDefaults entryDefaults = com.google.android.gms.internal.ads.d.j;
        ListDefaults listDefaults = zzgxm.b;
        // Builds one entry per index below range.count, each with ids[index], so ids needs at
        // least range.count elements; the array starts with room for 4 and grows through
        // GrowthPolicy.expandedCapacity when full.
        Checks2.checkNonNegative(4, "initialCapacity");
        Object[] entries = new Object[4];
        int size = 0;
        for (int index = 0; index < range.count; index++) {
            EntrySource source = (EntrySource) this.context;
            String prefix = (String) this.delegate;
            String suffix = (String) this.holder;
            com.google.android.gms.internal.ads.b entry = new com.google.android.gms.internal.ads.b(slot, range, index, source, ids[index], prefix, suffix);
            int length = entries.length;
            int newSize = size + 1;
            int capacity = GrowthPolicy.expandedCapacity(length, newSize);
            if (capacity > length) {
                entries = Arrays.copyOf(entries, capacity);
            }
            entries[size] = entry;
            size = newSize;
        }
        // Only the first size slots are filled, so the count is passed along with the array to
        // zzgxm.B.
        return zzgxm.B(size, entries);
    }

    public final MediationSettings getMediationSettings() {
        return (MediationSettings) ((MediationResponse) this.context).details.settings;
    }

    @Override
    public final void onPayloadMessage(CallHeaders headers) {
        // Header delivery uses the same hand-off as onMessages: a ListenerTask on the call's
        // executor, with the same trace bracket and suppressed-failure handling.
        ClientCallState call = (ClientCallState) this.holder;
        TraceMarker.begin();
        try {
            TraceMarker.attach();
            TraceMarker.linkIn();
            call.executor.execute(new ListenerTask(this, headers));
        } catch (Throwable th) {
            try {
                TraceMarker.impl.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        TraceMarker.impl.getClass();
    }

    /**
     * A cancellation reported after the call's deadline has passed is replaced by a DEADLINE_EXCEEDED
     * status whose description includes the stream's diagnostics, with fresh empty headers, so the
     * listener learns the deadline was involved. Delivery then happens on the call's executor
     * through CloseTask.
     */
    public final void deliverClose(CallStatus status, CallHeaders headers) {
        ClientCallState call = (ClientCallState) this.holder;
        TimeLimit deadline = call.options.deadline;
        call.clock.getClass();
        if (deadline == null) {
            deadline = null;
        }
        if (status.code == Status.Code.CANCELLED && deadline != null && deadline.hasPassed()) {
            DiagnosticInfo info = new DiagnosticInfo((byte) 0);
            call.stream.appendDiagnostics(info);
            status = CallStatus.DEADLINE_EXCEEDED.withDescription("ClientCall was cancelled at or after deadline. " + info);
            headers = new CallHeaders();
        }
        TraceMarker.linkIn();
        call.executor.execute(new CloseTask(this, status, headers));
    }

    @Override
    public final void onClosed(CallStatus status, ClientStreamListener.RpcProgress progress, CallHeaders headers) {
        // Runs deliverClose inside the trace bracket; the progress value is not passed on.
        TraceMarker.begin();
        try {
            TraceMarker.attach();
            deliverClose(status, headers);
        } catch (Throwable th) {
            try {
                TraceMarker.impl.getClass();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        TraceMarker.impl.getClass();
    }

    /**
     * An empty list is rejected; the list is copied and wrapped as unmodifiable, so later changes
     * to the caller's list do not reach context.
     */
    public final void setAddresses(List list) {
        Require.checkWithMessage("addrs is empty", !list.isEmpty());
        this.context = Collections.unmodifiableList(new ArrayList(list));
    }

    // Registers the message bytes under the scope and under every key, keeping per-key entries sorted by scope.
    public final void register(zzacr message, Set keys, String scope) {
        // The first call with a non-empty key set flips the AtomicBoolean in context and adds a
        // RegistryEntry at the front of the shared registry's listener list; later calls, and
        // calls without keys, skip this. The registry itself is created lazily with double-checked
        // locking on its class.
        if (!((AbstractCollection) keys).isEmpty() && !((AtomicBoolean) this.context).getAndSet(true)) {
            if (ListenerRegistry.instance == null) {
                synchronized (ListenerRegistry.class) {
                    if (ListenerRegistry.instance == null) {
                        ListenerRegistry.instance = new ListenerRegistry((byte) 0);
                    }
                }
            }
            ListenerRegistry registry = ListenerRegistry.instance;
            RegistryEntry entry = new RegistryEntry((byte) 19);
            ((CopyOnWriteArrayList) registry.listeners).add(0, entry);
        }
        // The bytes are merged into delegate's map under the scope, and then under each key in
        // holder's map.
        byte[] bytes = message.w();
        ((ConcurrentHashMap) this.delegate).compute(scope, new BytesMerger(bytes));
        Iterator iterator = keys.iterator();
        while (true) {
            SetIterator setIterator = (SetIterator) iterator;
            if (!setIterator.hasNext()) {
                return;
            }
            String key = (String) setIterator.next();
            // putIfAbsent stores a single ScopedBytes for a new key; an existing reference holds
            // either one ScopedBytes or an array sorted by scope.
            AtomicReference reference = (AtomicReference) ((ConcurrentHashMap) this.holder)
                    .putIfAbsent(key, new AtomicReference<>(new ScopedBytes(scope, bytes)));
            if (reference != null) {
                update: while (true) {
                    Object current = reference.get();
                    ScopedBytes[] replacement;
                    if (current instanceof ScopedBytes) {
                        ScopedBytes single = (ScopedBytes) current;
                        // A matching scope merges the bytes into the existing entry in place,
                        // without replacing the reference.
                        if (scope.equals(single.scope)) {
                            single.merge(bytes);
                            break;
                        }
                        ScopedBytes added = new ScopedBytes(scope, bytes);
                        // A second scope turns the single entry into a two-element array ordered
                        // by scope.
                        if (scope.compareTo(single.scope) < 0) {
                            replacement = new ScopedBytes[]{added, single};
                        } else {
                            replacement = new ScopedBytes[]{single, added};
                        }
                    } else {
                        ScopedBytes[] existing = (ScopedBytes[]) current;
                        // Otherwise the array is searched by scope and a new entry is inserted at
                        // ~found to keep it sorted. Example: scopes a and c with new scope b: the
                        // search returns -2, insertAt is 1 and the result is a, b, c.
                        int found = Arrays.binarySearch(existing, scope);
                        if (found >= 0) {
                            existing[found].merge(bytes);
                            break;
                        }
                        int insertAt = ~found;
                        int length = existing.length;
                        int newLength = length + 1;
                        int tail = length - insertAt;
                        if (tail == 0) {
                            replacement = Arrays.copyOf(existing, newLength);
                        } else {
                            replacement = new ScopedBytes[newLength];
                            System.arraycopy(existing, 0, replacement, 0, insertAt);
                            System.arraycopy(existing, insertAt, replacement, insertAt + 1, tail);
                        }
                        replacement[insertAt] = new ScopedBytes(scope, bytes);
                    }
                    // compareAndSet publishes the new value only if no other thread replaced it
                    // meanwhile; if one did, the update restarts from the fresh value, so a
                    // concurrent insertion is not lost.
                    while (!reference.compareAndSet(current, replacement)) {
                        if (reference.get() != current) {
                            continue update;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * A registered handler of kind 0 writes nothing for the field; any other handler, or no
     * handler at all, writes the value.
     */
    public final void encodeValue(FieldSpec field, Object value, FieldWriter writer) {
        FieldHandler handler = (FieldHandler) ((HashMap) this.context).get(field);
        if (handler != null) {
            switch (handler.kind) {
                case 0:
                    break;
                default:
                    // A deferred field reached at a nesting depth above 20, read from the thread's
                    // DepthTracker, is written with writeDirect instead of writeTo. Example: depth
                    // 21 uses writeDirect, depth 20 still uses writeTo.
                    if (field.deferred && ((DepthTracker) DepthTracker.CURRENT.get()).depth > 20) {
                        writer.writeDirect(value, field.id);
                        break;
                    }
                    field.writeTo(value, writer);
                    break;
            }
            return;
        }
        if (field.deferred && ((DepthTracker) DepthTracker.CURRENT.get()).depth > 20) {
            writer.writeDirect(value, field.id);
        } else {
            field.writeTo(value, writer);
        }
    }

    /**
     * Picks the encoder for a repeated field in order: a handler registered for it in delegate,
     * then the fallback in holder, but only for fields without an entry in context's single-value
     * map, and finally element by element through encodeValue.
     */
    public final void encodeRepeated(FieldSpec field, Iterator values, FieldWriter writer) {
        RepeatedHandler handler = (RepeatedHandler) ((HashMap) this.delegate).get(field);
        if (handler != null) {
            handler.encode(field, values, writer);
            return;
        }
        RepeatedHandler fallback = (RepeatedHandler) this.holder;
        if (fallback != null && !((HashMap) this.context).containsKey(field)) {
            fallback.encode(field, values, writer);
            return;
        }
        while (values.hasNext()) {
            encodeValue(field, values.next(), writer);
        }
    }

    /**
     * Masks the configuration's uiMode with 0x30, the night bits in Android's Configuration, and
     * is true when they equal 32, the night-yes value.
     */
    public final boolean isNightMode() {
        return (((Activity) this.context).getResources().getConfiguration().uiMode & 0x30) == 32;
    }

    @Override
    public final void setAdOptions(AdOptionsBuilder options) {
        // Builds the options and hands them to the loader in context; a RemoteException is logged
        // and not propagated.
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((AdLoaderProxy) this.context).setOptions(options.build());
            return;
        } catch (RemoteException e) {
            AdLog.warn("", e);
            return;
        }
    }

    /**
     * Sends a GET to the URL in context with delegate's map appended as a query, holder's map as
     * request headers, and 10-second connect and read timeouts; returns the response code with the
     * body read as UTF-8 text, or a null body when there is no stream.
     */
    public final HttpResult execute() throws IOException {
        try {
            com.google.firebase.crashlytics.internal.concurrency.a.b();
            InputStream stream = null;
            Object body = null;
            HttpsURLConnection connection = null;
            Throwable failure;
            request: {
                int responseCode;
                try {
                    String url = appendQueryParameters((String) this.context, (HashMap) this.delegate);
                    String logMessage = "GET Request URL: ".concat(url);
                    // The full URL, query included, is logged only when verbose logging is enabled
                    // for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", logMessage, null);
                    }
                    connection = (HttpsURLConnection) new URL(url).openConnection();
                    connection.setReadTimeout(10000);
                    connection.setConnectTimeout(10000);
                    connection.setRequestMethod("GET");
                    for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.holder).entrySet()) {
                        connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                    }
                    connection.connect();
                    responseCode = connection.getResponseCode();
                    // getInputStream throws for HTTP error responses, so those take the failure
                    // path rather than returning a result.
                    stream = connection.getInputStream();
                } catch (Throwable e) {
                    failure = e;
                    break request;
                }
                if (stream != null) {
                    try {
                        Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                        // The body is read 8192 chars at a time until read returns -1.
                        char[] buffer = new char[8192];
                        StringBuilder builder = new StringBuilder();
                        while (true) {
                            int read = reader.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            builder.append(buffer, 0, read);
                        }
                        body = builder.toString();
                    } catch (Throwable e) {
                        failure = e;
                        // On a read failure body is set to the stream, marking that the stream is
                        // open and must be closed in the cleanup below.
                        body = stream;
                        break request;
                    }
                }
                if (stream != null) {
                    stream.close();
                }
                connection.disconnect();
                return new HttpResult(responseCode, body, (byte) 1);
            }
            // Cleanup closes the stream only when body was marked, disconnects any opened
            // connection, and rethrows the original failure unchanged, including a checked
            // IOException.
            if (body != null) {
                stream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final long eventTime(int index) {
        // index must lie in [0, number of event times); both bounds are checked before the array
        // is read.
        Require.check(index >= 0);
        long[] times = (long[]) this.holder;
        Require.check(index < times.length);
        return times[index];
    }
}
