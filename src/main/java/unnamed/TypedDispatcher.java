/*
 * Plays one of many callback roles chosen by the kind byte, with payload holding the object that
 * role works on. Constructors set both; each method casts payload to the type its role needs, so
 * calling a method meant for another kind fails with ClassCastException. Roles include
 * RecyclerView item animation, a two-provider protobuf message-info lookup, a view-model
 * initializer registry, a digest updater, header formatting, uncaught-exception handling,
 * onboarding billing steps, Remote Config fetch results and WebView message listening. Many
 * methods are used only by the kind that builds the matching payload.
 */
package unnamed;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewInternals;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Result;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.OnboardingActivity;

public final class TypedDispatcher
implements WebMessageListenerBoundaryInterface,
LoaderFactory,
AssetFetcherFactory,
CompletionListener,
KeyUpdater,
ValueHolder,
BillingListener,
RequestErrorListener,
SetupListener,
MessageInfoProvider {
    /**
     * Fallback descriptor factory used when the reflective lookup in the constructor fails.
     */
    public static final ProtoFactories defaultFactory = new ProtoFactories((byte) 1);
    /**
     * Second entry of the factory pair built for kind 2.
     */
    public static final AdsEmptyFactory nullInitializer = new AdsEmptyFactory((byte) 25);
    /**
     * Selects which role this instance plays and which branch of the switch-based methods runs.
     */
    public final byte kind;
    /**
     * Type depends on kind, for example AtomicLong for 22, LinkedHashMap for 14, ByteBuffer for
     * 26, String[] for 13.
     */
    public Object payload;

    /**
     * Allocates the payload for kinds that own a fresh object; unlisted kinds, including 0, build
     * a composite protobuf info factory.
     */
    public TypedDispatcher(byte b) {
        this.kind = b;
        switch (this.kind) {
            default: {
                // Prefers the full descriptor factory when it is on the classpath.
                ProtoInfoFactory descriptorFactory;
                // Any exception, including a missing class or a failing getInstance, lands in the
                // catch and selects defaultFactory instead.
                try {
                    descriptorFactory = (ProtoInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception e) {
                    descriptorFactory = defaultFactory;
                }
                // The generated factory is placed first and the descriptor factory second in the
                // pair handed to the composite.
                ProtoInfoFactory[] factories = new ProtoInfoFactory[]{ProtoFactories.generated, descriptorFactory};
                CompositeInfoFactory compositeFactory = new CompositeInfoFactory();
                compositeFactory.factories = factories;
                Charset charset = ProtoInternal.utf8;
                this.payload = compositeFactory;
                return;
            }
            case 22: {
                this.payload = new AtomicLong();
                return;
            }
            case 14: {
                this.payload = new LinkedHashMap<>();
                return;
            }
            case 26: {
                // Eight bytes fit exactly one long, which is all update writes into it.
                this.payload = ByteBuffer.allocate(8);
                return;
            }
            case 11: {
                this.payload = new ArrayList<>();
                return;
            }
            case 10: {
                // Concurrent map with initial capacity 16, for access from several threads.
                this.payload = new ConcurrentHashMap<>(16);
                return;
            }
            case 3: {
                // Bound to the main Looper, so anything posted through it runs on the UI thread.
                this.payload = new Handler(Looper.getMainLooper());
                return;
            }
            case 2: {
                int version = AdsProtoSupport.value;
                // Same pattern as the default branch but for the ads factory types, pairing the
                // generated factory with nullInitializer.
                AdsMessageInfoFactory[] factories = new AdsMessageInfoFactory[]{AdsProtoFactories.generated, nullInitializer};
                AdsCompositeFactory compositeFactory = new AdsCompositeFactory(factories, (byte) 29);
                Charset charset = AdsProtoInternal.utf8;
                this.payload = compositeFactory;
                return;
            }
        }
    }

    /**
     * Leaves payload null; it must be assigned before any method that reads it is called.
     */
    public TypedDispatcher(byte b, boolean flag) {
        this.kind = b;
    }

    /**
     * Links stream and dispatcher both ways: writeGroup later passes output.wrapper, which is this
     * instance, to the schema.
     */
    public TypedDispatcher(androidx.datastore.preferences.protobuf.CodedOutputStream output) {
        this.kind = 6;
        Charset charset = DatastoreProtoInternal.utf8;
        this.payload = output;
        output.wrapper = this;
    }

    /**
     * Only the handler is kept; the wrapper argument is not stored.
     */
    public TypedDispatcher(HsdpDeepLinkServiceWrapper wrapper, DeepLinkHandler handler) {
        this.kind = 28;
        this.payload = handler;
    }

    /**
     * Wraps the stream as UTF-8; recycleBuffer later returns this reader's byte buffer to the
     * shared pool.
     */
    public TypedDispatcher(InputStream stream) {
        this.kind = 15;
        this.payload = new CharsetReader(stream, TextCharsets.utf8);
    }

    public TypedDispatcher(Object object, byte b) {
        this.kind = b;
        this.payload = object;
    }

    /**
     * Snapshots the builder's list into a flat array with names at even indexes and values at the
     * following odd index.
     */
    public TypedDispatcher(HeadersBuilder builder) {
        this.kind = 13;
        ArrayList arrayList = builder.namesAndValues;
        String[] namesAndValues = (String[])arrayList.toArray(new String[arrayList.size()]);
        this.payload = namesAndValues;
    }

    /**
     * Schedules a move when the holder's left or top changed between preInfo and postInfo;
     * otherwise, or when preInfo is null, it becomes a fade-in addition. For example pre (10,0)
     * and post (10,20) differ in top, so scheduleMove(holder,10,0,10,20) runs.
     */
    public final void animateChange(ItemHolder holder, ItemInfo preInfo, ItemInfo postInfo) {
        RecyclerView recyclerView = (RecyclerView)this.payload;
        // Keeps the holder from being recycled while its animation is pending.
        holder.setIsRecyclable(false);
        DefaultAnimator animator = (DefaultAnimator)recyclerView.getItemAnimator();
        boolean scheduled;
        block: {
            if (preInfo != null) {
                int fromLeft = preInfo.left;
                int toLeft = postInfo.left;
                if (fromLeft != toLeft || preInfo.top != postInfo.top) {
                    scheduled = animator.scheduleMove(holder, fromLeft, preInfo.top, toLeft, postInfo.top);
                    break block;
                }
            }
            animator.resetAnimation(holder);
            // Starts the view fully transparent so the pending addition can fade it in.
            holder.itemView.setAlpha(0.0f);
            animator.pendingAdditions.add(holder);
            scheduled = true;
        }
        // The animation runner is posted only when something was actually queued, avoiding an
        // empty frame callback.
        if (scheduled) {
            RecyclerViewInternals.postAnimationRunner(recyclerView);
        }
    }

    /**
     * Pulls the holder out of the scrap list and keeps it drawn as an animating view, then queues
     * either a removal or a move toward its final spot.
     */
    public final void animateMove(ItemHolder holder, ItemInfo preInfo, ItemInfo postInfo) {
        RecyclerView recyclerView = (RecyclerView)this.payload;
        RecyclerViewInternals.unscrapView(recyclerView, holder);
        RecyclerViewInternals.addAnimatingView(recyclerView, holder);
        holder.setIsRecyclable(false);
        DefaultAnimator animator = (DefaultAnimator)recyclerView.getItemAnimator();
        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        View view = holder.itemView;
        // With no postInfo the target is wherever the view currently sits.
        int toLeft = postInfo == null ? view.getLeft() : postInfo.left;
        int toTop = postInfo == null ? view.getTop() : postInfo.top;
        boolean scheduled;
        // A removed holder, or one whose start and end positions match, goes to pendingRemovals
        // instead of moving.
        if (holder.isRemoved() || fromLeft == toLeft && fromTop == toTop) {
            animator.resetAnimation(holder);
            animator.pendingRemovals.add(holder);
            scheduled = true;
        } else {
            // Relocates the view to the target corner while keeping its width and height, so the
            // move animates from the old spot to this layout.
            view.layout(toLeft, toTop, view.getWidth() + toLeft, view.getHeight() + toTop);
            scheduled = animator.scheduleMove(holder, fromLeft, fromTop, toLeft, toTop);
        }
        if (scheduled) {
            RecyclerViewInternals.postAnimationRunner(recyclerView);
        }
    }

    /**
     * Values come out in insertion order of the LinkedHashMap, so initializers keep their
     * registration order.
     */
    public final InitializerFactory buildInitializers() {
        return new InitializerFactory((ViewModelInitializer[])((LinkedHashMap)this.payload).values().toArray(new ViewModelInitializer[0]));
    }

    @Override
    public final ModelLoader build(LoaderRegistry args) {
        // Passes this dispatcher as the fetcher factory, so the loader opens assets through
        // openAsset.
        return new AssetLoader((AssetManager)this.payload, this, (byte) 0);
    }

    @Override
    public final MessageInfo factoryFor(Class clazz) {
        // Asks the two providers in order and returns the first one's factory that supports the
        // class; payload must hold at least two providers.
        for (int i = 0; i < 2; ++i) {
            MessageInfoProvider provider = ((MessageInfoProvider[])this.payload)[i];
            if (!provider.supportsType(clazz)) continue;
            return provider.factoryFor(clazz);
        }
        // When neither provider supports the class, the error is reported and null is returned.
        ProtoErrorReporter.report("No factory is available for message type: ".concat(clazz.getName()));
        return null;
    }

    @Override
    public final Object getValue() {
        return this.payload;
    }

    /**
     * Runs the crash handling task on the controller's serial worker and blocks until it finishes
     * or fails, logging either outcome.
     */
    public final void handleUncaughtException(com.google.firebase.crashlytics.internal.settings.a settingsProvider, Thread thread, Throwable throwable) {
        com.google.firebase.crashlytics.internal.common.a controller = (com.google.firebase.crashlytics.internal.common.a)this.payload;
        // Holding the controller's monitor makes concurrent uncaught exceptions handled one after
        // another.
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            // The message is logged only when debug logging is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            WorkerChecks.verifyThread();
            long currentTimeMillis = System.currentTimeMillis();
            SerialWorker worker = controller.e.commonWorker;
            CrashHandlingTask crashTask = new CrashHandlingTask(controller, currentTimeMillis, throwable, thread, settingsProvider);
            Task2 handlingTask;
            // Chains the handling onto the worker's serial task queue.
            synchronized (worker.tailLock) {
                // Appending under tailLock and replacing tail keeps the worker's queue strictly
                // ordered: this task starts only after all previously queued work.
                handlingTask = ((Task2)worker.tail).continueWithTask(worker.executor, new TaskCallback(crashTask, (byte) 8));
                worker.tail = handlingTask;
            }
            // The wait happens while still holding the controller's monitor, so a second crash
            // waits until the first is handled.
            try {
                Tasks.await(handlingTask);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    /**
     * Setting visibility to View.GONE happens only for attached views, but the callback is
     * told 0 in both cases.
     */
    public final void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((VisibilityCallback)this.payload).onVisibilityChanged(0);
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        AddCoopNumberDialog fragment = (AddCoopNumberDialog)this.payload;
        // A fragment that is no longer added is skipped, so no UI work runs against a detached
        // fragment.
        if (fragment.isAdded()) {
            fragment.dismissDialog();
        }
    }

    /**
     * Converts a boundary web message into WebMessageData plus PortHolder wrappers and forwards it
     * to the payload listener; messages whose payload type is not recognized are dropped.
     */
    @Override
    public final void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface messageBoundary = (WebMessageBoundaryInterface)CollectionUtils.castToSuppLibClass(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] ports = messageBoundary.getPorts();
        // One PortHolder is built per boundary port, in the same order, so index i matches the
        // sender's port i.
        PortHolder[] portHolders = new PortHolder[ports.length];
        for (int i = 0; i < ports.length; ++i) {
            PortHolder port = new PortHolder((byte) 16, false);
            port.boundaryInterface = (WebMessagePortBoundaryInterface)CollectionUtils.castToSuppLibClass(WebMessagePortBoundaryInterface.class, ports[i]);
            portHolders[i] = port;
        }
        WebMessageData data;
        // When array buffers are supported, type 0 is read as a string, type 1 as an array buffer,
        // and any other type yields null and no delivery.
        if (WebViewFeatures.webMessageArrayBuffer.isSupportedByWebView()) {
            WebMessagePayloadBoundaryInterface payloadBoundary = (WebMessagePayloadBoundaryInterface)CollectionUtils.castToSuppLibClass(WebMessagePayloadBoundaryInterface.class, messageBoundary.getMessagePayload());
            int type = payloadBoundary.getType();
            if (type != 0) {
                if (type != 1) {
                    data = null;
                } else {
                    data = new WebMessageData(payloadBoundary.getAsArrayBuffer());
                }
            } else {
                data = new WebMessageData(payloadBoundary.getAsString());
            }
        } else {
            // Without array-buffer support only the plain string data is available.
            data = new WebMessageData(messageBoundary.getData());
        }
        if (data != null) {
            IsomorphicObjectBoundaryInterface proxyBoundary = (JsReplyProxyBoundaryInterface)CollectionUtils.castToSuppLibClass(JsReplyProxyBoundaryInterface.class, replyProxy);
            // The reply proxy is obtained through getOrCreatePeer with a CallableTask as creator.
            ReplyProxy proxy = (ReplyProxy)proxyBoundary.getOrCreatePeer(new CallableTask(proxyBoundary, (byte) 5));
            ((MessageListener)this.payload).onPostMessage(view, data, sourceOrigin, isMainFrame, proxy);
        }
    }

    @Override
    public final void onError() {
        // Billing failed. Kind 18 starts the trial on the onboarding activity; every other kind
        // posts a kind-27 ActionRunnable (SubscriptionFragment.onBillingFailed) to the main thread.
        switch (this.kind) {
            case 18: {
                OnboardingActivity onboardingActivity = (OnboardingActivity)((CompositeHandler)this.payload).state;
                boolean active = OnboardingActivity.isActive;
                onboardingActivity.startTrial();
                return;
            }
        }
        SubscriptionFragment.runOnMainThread(new ActionRunnable(this, (byte) 27));
    }

    @Override
    public final void onRemoteConfigFetched(Task2 task) {
        // Unlisted kinds bridge a Task2 to a continuation; kind 16 handles the MainActivity Remote
        // Config result with retries.
        switch (this.kind) {
            default: {
                // The exception is checked before cancellation, so a failed task resumes with
                // Result.Failure even if it is also marked canceled.
                Exception exception = task.getException();
                if (exception == null) {
                    boolean canceled = task.canceled;
                    TaskContinuation continuation = (TaskContinuation)this.payload;
                    if (canceled) {
                        continuation.cancel(null);
                        return;
                    }
                    continuation.resumeWith(task.getResult());
                    return;
                }
                ((TaskContinuation)this.payload).resumeWith(new Result.Failure(exception));
                return;
            }
            case 16: 
        }
        // On success the activity is flagged busy and, if a dialog controller exists, a kind-28
        // ActionRunnable is posted to it on the main thread.
        if (task.isSuccessful()) {
            Log.d("MainActivity", "Remote Config fetch completed successfully.");
            ((MainActivity)this.payload).busy = true;
            ObjectWrapper dialogController = ((MainActivity)this.payload).updateCallback;
            if (dialogController != null) {
                Log.v("Billing", "onRemoteConfigCompleted");
                SubscriptionFragment.runOnMainThread(new ActionRunnable(dialogController, (byte) 28));
            }
        } else {
            Log.e("MainActivity", "Remote Config fetch failed.");
            MainActivity mainActivity = (MainActivity)this.payload;
            // Allows three retries two seconds apart: with retryCount 0, 1 and 2 a retry is posted
            // and the count rises; once it reaches 3 the pending dialog flag is set and the
            // controller is told the fetch failed.
            int retryCount = mainActivity.retryCount;
            if (retryCount < 3) {
                mainActivity.retryCount = retryCount + 1;
                Log.d("MainActivity", "Retrying Remote Config fetch (Attempt " + ((MainActivity)this.payload).retryCount + ")");
                // The no-argument Handler binds to the calling thread's Looper, so this branch
                // must run on a thread that has one.
                new Handler().postDelayed(new ActionRunnable(this, (byte) 20), 2000L);
            } else {
                mainActivity.dialogPending = true;
                ObjectWrapper dialogController = mainActivity.updateCallback;
                if (dialogController != null) {
                    dialogController.onRemoteConfigFailed();
                }
            }
        }
    }

    @Override
    public final void onReady() {
        // Billing is ready. Kind 18 finishes onboarding with either a purchase for an existing
        // trial token or a plain completion; other kinds post a kind-3 DeferredActionRunnable for the
        // subscription fragment payload to the main thread.
        switch (this.kind) {
            case 18: {
                CompositeHandler session = (CompositeHandler)this.payload;
                OnboardingActivity onboardingActivity = (OnboardingActivity)session.state;
                boolean active = OnboardingActivity.isActive;
                // A null or empty token takes the completion path below.
                String token = onboardingActivity.findExistingTrialToken();
                if (token != null && !token.isEmpty()) {
                    // exitScheduled guards against a second purchase launch; a repeat call only
                    // dismisses the progress indicator.
                    if (onboardingActivity.exitScheduled) {
                        onboardingActivity.dismissProgress();
                    } else {
                        // Marking exit before cancelling the timeout runnable stops the timeout
                        // path from also finishing onboarding.
                        onboardingActivity.exitScheduled = true;
                        onboardingActivity.mainHandler.removeCallbacks(onboardingActivity.timeoutRunnable);
                        onboardingActivity.dismissProgress();
                        BillingManager billing = (BillingManager)session.delegate;
                        billing.callback = new TaskCallback(this, (byte) 18);
                        billing.launchPurchase(token);
                    }
                } else {
                    // Without a token the same exit steps run, then the pending trial flag is
                    // cleared so onboarding does not resume it later.
                    onboardingActivity.exitScheduled = true;
                    onboardingActivity.mainHandler.removeCallbacks(onboardingActivity.timeoutRunnable);
                    onboardingActivity.dismissProgress();
                    onboardingActivity.getSharedPreferences(PreferencesHelper.prefsName(onboardingActivity), 0).edit().remove("pending_trial_onboarding").apply();
                    onboardingActivity.launchMain(false);
                }
                return;
            }
        }
        SubscriptionFragment runner = (SubscriptionFragment)this.payload;
        SubscriptionFragment.runOnMainThread(new app.ui.DeferredActionRunnable(runner, 3));
    }

    @Override
    public final String[] getSupportedFeatures() {
        // Advertises the two WebView features this listener can handle, matching the branches in
        // onPostMessage.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final boolean supportsType(Class clazz) {
        // True when either of the first two providers supports the class, mirroring the lookup in
        // factoryFor.
        MessageInfoProvider[] providers = (MessageInfoProvider[])this.payload;
        for (int i = 0; i < 2; ++i) {
            if (!providers[i].supportsType(clazz)) continue;
            return true;
        }
        return false;
    }

    public final void registerInitializer(ClassReference clazz, InitializerFunction initializer) {
        Map initializers = (LinkedHashMap)this.payload;
        // The first registration for a class wins; a duplicate is reported instead of replacing
        // it.
        if (!initializers.containsKey(clazz)) {
            initializers.put(clazz, new ViewModelInitializer(clazz, initializer));
            return;
        }
        ErrorReporter.report("A `initializer` with the same `clazz` has already been added: ", clazz.getQualifiedName(), 46);
    }

    public final void recycleBuffer() {
        // Takes the reader's backing array for reuse; when the size check fails the array is
        // simply not pooled.
        CharsetReader reader = (CharsetReader)this.payload;
        ByteArrayPool pool = ByteArrayPool.instance;
        byte[] bytes = reader.byteBuffer.array();
        // Returns the buffer to the shared pool while the pool has room.
        synchronized (pool) {
            int total = pool.total;
            if (bytes.length + total < PoolLimits.maxSize) {
                pool.total = total + bytes.length / 2;
                pool.arrays.addLast(bytes);
            }
        }
    }

    /**
     * Feeds the key bytes and then the eight bytes of the long into the digest; ByteBuffer's
     * default order is big-endian, so the value 1 adds 00 00 00 00 00 00 00 01.
     */
    @Override
    public final void update(byte[] keyBytes, Object object, MessageDigest messageDigest) {
        Long value = (Long)object;
        messageDigest.update(keyBytes);
        synchronized ((ByteBuffer)this.payload) {
            ((Buffer)(ByteBuffer)this.payload).position(0);
            messageDigest.update(((ByteBuffer)this.payload).putLong(value.longValue()).array());
        }
    }

    /**
     * Writes a protobuf group: start-group tag, message body, then end-group tag with the same
     * field number.
     */
    public final void writeGroup(int fieldNumber, Object value, MessageSchema schema) throws IOException {
        androidx.datastore.preferences.protobuf.CodedOutputStream output = (androidx.datastore.preferences.protobuf.CodedOutputStream)this.payload;
        ProtoMessage message = (ProtoMessage)value;
        // Wire type 3 is the protobuf start-group tag; the matching end tag below uses wire type
        // 4.
        output.writeTag(fieldNumber, 3);
        // The body goes through output.wrapper, the dispatcher the constructor linked to this
        // stream.
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    @Override
    public final DataFetcher openAsset(AssetManager assetManager, String path) {
        // Builds a kind-0 fetcher for the given path; build hands this factory to the
        // AssetLoader.
        return new AssetFetcher(assetManager, path, (byte) 0);
    }

    @Override
    public final String toString() {
        // Only kind 13 formats headers; every other kind uses Object.toString.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 13: 
        }
        StringBuilder stringBuilder = new StringBuilder();
        String[] namesAndValues = (String[])this.payload;
        // Integer division drops a trailing unpaired name, so {"A","1","B"} prints only "A: 1".
        int pairCount = namesAndValues.length / 2;
        for (int i = 0; i < pairCount; ++i) {
            int index = i * 2;
            String value = null;
            // Each pair prints as "name: value" plus a newline, so {"A","1","B","2"} gives "A:
            // 1\nB: 2\n".
            stringBuilder.append(index >= 0 && index < namesAndValues.length ? namesAndValues[index] : null);
            stringBuilder.append(": ");
            if (++index >= 0 && index < namesAndValues.length) {
                value = namesAndValues[index];
            }
            stringBuilder.append(value);
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }
}
