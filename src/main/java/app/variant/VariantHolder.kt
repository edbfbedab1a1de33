/*
 * Packs many unrelated callback and factory roles into one class. Each instance stores an integer
 * kind and a target object. Every interface method casts target to the type it expects and acts on
 * it, and v, x, build and toString also branch on kind. A holder therefore works only for the
 * methods that match the target it was built with; calling another role's method on it fails at
 * the cast. No state is shared between instances, and all mutable state lives in target.
 */
package app.variant

import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.util.Pair
import android.view.ContentInfo
import android.view.View
import android.webkit.WebView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.c1_2
import androidx.core.view.j0_2
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.datastore.core.f0_2
import androidx.datastore.core.g0
import androidx.datastore.core.r_2

import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.ads.ah0
import com.google.android.gms.internal.ads.bb_2
import com.google.android.gms.internal.ads.bu0
import com.google.android.gms.internal.ads.bz
import com.google.android.gms.internal.ads.lh1
import com.google.android.gms.internal.ads.nk
import com.google.android.gms.internal.ads.o70
import com.google.android.gms.internal.ads.te
import com.google.android.gms.internal.ads.vr
import com.google.android.gms.internal.ads.w41
import com.google.android.gms.internal.ads.y31
import com.google.android.gms.internal.ads.zv
import com.google.android.gms.internal.ads.zzaub
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType
import com.vungle.ads.BidTokenCallback

import logging.AdsLogger
import adsutil.Digests
import adsutil.JsonSupport
import adsutil.JsonWritable
import appset.AppSetIdSource
import boundary.BoundaryProxy
import unnamed.BytePool as BufferPool
import checks.Preconditions
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams as ChildParams
import impression.AdImpressionHolder
import unnamed.DataEncoder
import encoding.EncoderOptions
import errors.MediationError
import executors.JobExecutor
import factories.InstanceFactory
import fiam.DismissListener
import inapp.FiamLogger
import flags.FlagRegistry
import jobs.LoadJob
import libversion.VersionHolder
import unnamed.Loader as DataLoader
import unnamed.LoaderFactory
import unnamed.LoaderRegistry
import loading.LoaderSettings
import loading.ResourceDataLoader
import loading.SettingsLoader
import peers.PeerFactory
import pools.InstancePool
import providers.ValueProvider
import imagecache.ReportConfig
import unnamed.AdsRuntime
import sqlite.DatabaseConnection
import sqlite.DatabaseDriver
import sqlitehelper.OpenHelper
import app.support.AdsLog
import tasks.AsyncResult
import tasks.ResultContinuation
import java.util.concurrent.ThreadFactory as PoolThreadFactory
import tuples.Tuple7
import webmessage.PostMessageListener
import webmessage.PostedMessage

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.util.ArrayDeque
import java.util.Objects
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.NoWhenBranchMatchedException

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * Shared implementation whose behaviour is chosen by [kind]; [target] holds the state for that kind.
 */
class VariantHolder(val kind: Int, @JvmField var target: Any?) : WebMessageListenerBoundaryInterface,
    BidTokenCallback,
    ValueProvider,
    androidx.core.view.d_2,
    androidx.core.view.h_2,
    DatabaseDriver,
    bz,
    y31,
    OnApplyWindowInsetsListener,
    bb_2,
    InstanceFactory,
    JsonWritable,
    ResultContinuation,
    DismissListener,
    LoaderFactory,
    DataEncoder {

    /**
     * Picks the starting target from kind through initialTarget. Kinds 21, 25 and 26 get their own
     * object, and every other kind gets a new state flow seeded with g0.b.
     */
    constructor(kind: Int) : this(kind, initialTarget(kind))

    /**
     * The flag does not affect the result, and target starts as null. It must be assigned through
     * the public target field before any method that casts it is called.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 5 wraps a ContentInfo, which i, a, m, b and toString then read.
     */
    constructor(binder: ContentInfo) : this(5, binder)

    /**
     * Kind 6: on API 30 and newer, the target is a j0_2 built from the view, with its c field set
     * to the same view. Older releases use VersionHolder instead.
     */
    constructor(view: View) : this(
        6,
        if (Build.VERSION.SDK_INT >= 30) j0_2(view).also { it.c = view } else VersionHolder(view)
    )

    /**
     * Kind 22 keeps a ReportConfig built from the context, with 0 as its second argument.
     */
    constructor(ctx: Context) : this(22, ReportConfig(ctx, 0))

    /**
     * Kind 8 keeps the helper that createDriver opens on each call.
     */
    constructor(delegate: OpenHelper) : this(8, delegate)

    /**
     * Kind 3 holds a pool with no core threads and no upper thread limit; idle threads end after
     * 60 seconds. The SynchronousQueue hands each task straight to a thread, so a task that
     * arrives while all threads are busy starts a new one.
     */
    constructor(factory: PoolThreadFactory) : this(
        3,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), factory)
    )

    /**
     * Stores the insets on the CoordinatorLayout only when they differ from the stored ones, so
     * repeated equal dispatches cause no relayout. The same insets object is always returned.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insets2 = insets
        val coo = target as CoordinatorLayout
        if (!Objects.equals(coo.n, insets)) {
            coo.n = insets
            // o records whether there is a top system-window inset. With a 24 px inset, o becomes
            // true and setWillNotDraw gets false, so the layout draws even without a background.
            val hasInset = insets.systemWindowInsetTop > 0
            coo.o = hasInset
            coo.setWillNotDraw(!hasInset && coo.background == null)
            if (!insets2.isConsumed) {
                val childCount: Int = coo.childCount
                for (i in 0 until childCount) {
                    val child = coo.getChildAt(i)
                    c1_2.a
                    if (child.fitsSystemWindows && (child.layoutParams as ChildParams).behavior != null && insets2.isConsumed) {
                        break
                    }
                }
            }
            // Layout is requested after every change, whether or not the child scan ran.
            coo.requestLayout()
        }
        return insets
    }

    /**
     * Releases the delegate held by a Preconditions target. This is valid only on a holder whose
     * target has that type.
     */
    fun dispose() {
        (target as Preconditions).delegate.release()
    }

    /**
     * These four content-info accessors each read straight from the wrapped ContentInfo on every
     * call, with no caching.
     */
    override fun i(): ContentInfo = target as ContentInfo

    override fun a(): ClipData = (target as ContentInfo).clip

    override fun m(): Int = (target as ContentInfo).source

    override fun b(): Int = (target as ContentInfo).flags

    /**
     * Success callback. Kind 11 logs the webview initialization. When flag nk.eb is on, it also
     * reports an sgs event carrying the retry count in X and sets C, which stops later failures in
     * x from retrying. Every other kind wraps the signals in a bu0 with code 17 and passes it to
     * the o70 target.
     */
    override fun v(result: Any?) {
        when (kind) {
            11 -> {
                val adsLog = AdsLog.DEFAULT_LEVEL
                AdsLogger.debug("Initialized webview successfully for SDKCore.")
                if (FlagRegistry.instance.store.get(nk.eb) as Boolean) {
                    val generator = target as com.google.android.gms.ads.nonagon.signalgeneration.k
                    val pairs = arrayOf<Pair<String, String>>(
                        Pair("se", "query_g"),
                        Pair("ad_format", "BANNER"),
                        Pair("rtype", 6.toString()),
                        Pair("scar", "true"),
                        Pair("sgi_rn", generator.X.get().toString())
                    )
                    com.bumptech.glide.d_2.z(generator.l, "sgs", *pairs)
                    generator.C.set(true)
                }
            }
            else -> {
                val callback: lh1 = target as o70
                val signals = result as com.google.android.gms.ads.nonagon.signalgeneration.s_2
                // Both v and x lock the same callback object, so their Q1 calls on it never run at
                // the same time.
                synchronized(callback) {
                    callback.Q1(bu0(17, signals))
                }
            }
        }
    }

    /**
     * Failure callback for the same two roles as v: the kind 11 signal generator, or the o70
     * callback for every other kind.
     */
    override fun x(error: Throwable) {
        when (kind) {
            11 -> {
                AdsRuntime.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error)
                val generator = target as com.google.android.gms.ads.nonagon.signalgeneration.k
                val pairs = arrayOf<Pair<String, String?>>(
                    Pair("sgf_reason", error.message),
                    Pair("se", "query_g"),
                    Pair("ad_format", "BANNER"),
                    Pair("rtype", 6.toString()),
                    Pair("scar", "true"),
                    Pair("sgi_rn", generator.X.get().toString())
                )
                // The sgf event carries the error message as sgf_reason, plus the same fields as
                // the sgs success event.
                com.bumptech.glide.d_2.z(generator.l, "sgf", *pairs)
                val adsLog = AdsLog.DEFAULT_LEVEL
                AdsLogger.error("Failed to initialize webview for loading SDKCore. ", error)
                // Retries with w4 only when the flag is on, C is still false and the attempt count
                // is below the nk.fb limit. Because of short-circuiting, X is incremented only
                // when the first two checks pass. With X starting at 0 and a limit of 3, failures
                // seen at X = 0, 1 and 2 retry, and the fourth failure does not.
                if (FlagRegistry.instance.store.get(nk.eb) as Boolean &&
                    !generator.C.get() &&
                    generator.X.getAndIncrement() < (FlagRegistry.instance.store.get(nk.fb) as Int)
                ) generator.w4()
            }
            else -> {
                // Other kinds report the failure as a w41 built from the message and 8. The
                // message may be null.
                val callback: lh1 = target as o70
                val message = error.message
                synchronized(callback) {
                    callback.Q1(w41(message, 8))
                }
            }
        }
    }

    /**
     * Forwards the token to the vr object in the te target's b field. A RemoteException is logged
     * and swallowed, so it never leaves this callback.
     */
    override fun onBidTokenCollected(bidToken: String) {
        val billingError = VungleMediationAdapter.TAG
        Log.d(billingError, "Liftoff Monetize bidding token=$bidToken")
        try {
            ((target as te).b as vr).I(bidToken)
        } catch (e: RemoteException) {
            AdsLogger.error("", e)
        }
    }

    /**
     * errorMessage is not used. The reported error always carries code 108 and a fixed text; it is
     * logged as a warning and then sent as a parcel through p.
     */
    override fun onBidTokenError(errorMessage: String) {
        val adError = MediationError(108, "Liftoff Monetize returned an empty bid token.", "com.google.ads.mediation.vungle", null)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        try {
            ((target as te).b as vr).p(adError.toParcel())
        } catch (e: RemoteException) {
            AdsLogger.error("", e)
        }
    }

    /**
     * Wraps the raw boundary handlers in typed proxies. It then hands the PostMessageListener
     * target a PostedMessage, the origin, the main-frame flag and a reply proxy.
     */
    override fun onPostMessage(webView: WebView, message: InvocationHandler, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: InvocationHandler) {
        val messageBoundaryInterface = BoundaryProxy.create(
            WebMessageBoundaryInterface::class.java,
            message
        ) as WebMessageBoundaryInterface

        val messagePorts = messageBoundaryInterface.getPorts()
        // Each boundary port is wrapped in an e_2 with kind 19, keeping the same index order.
        val androidMessagePorts = arrayOfNulls<io.grpc.okhttp.internal.e_2>(messagePorts.size)
        for (i in messagePorts.indices) {
            val port = io.grpc.okhttp.internal.e_2(19, BoundaryProxy.create(
                    WebMessagePortBoundaryInterface::class.java,
                    messagePorts[i]) as WebMessagePortBoundaryInterface)
            androidMessagePorts[i] = port
        }

        // With payload support, the payload type picks the body: type 0 gives a string and type 1
        // an array buffer. Any other type returns early, so the listener is never called. Without
        // payload support, the plain data string is used.
        val webMessage: PostedMessage = if (PayloadFeature.instance.isSupported()) {
            val messageBoundaryInterface1 = BoundaryProxy.create(WebMessagePayloadBoundaryInterface::class.java, messageBoundaryInterface.getMessagePayload()) as
                    WebMessagePayloadBoundaryInterface
            val type = messageBoundaryInterface1.getType()

            when (type) {
                0 -> PostedMessage(messageBoundaryInterface1.getAsString())
                1 -> PostedMessage(messageBoundaryInterface1.getAsArrayBuffer())
                else -> return
            }
        } else PostedMessage(
            messageBoundaryInterface.getData())
        val webViewClientApi: JsReplyProxyBoundaryInterface =
            BoundaryProxy.create(
                JsReplyProxyBoundaryInterface::class.java,
                replyProxy
            ) as JsReplyProxyBoundaryInterface
        val replyProxyClientApi = webViewClientApi.getOrCreatePeer(PeerFactory(5, webViewClientApi)) as ReplyProxy

        (target as PostMessageListener).onPostMessage(webView, webMessage, sourceOrigin, isMainFrame, replyProxyClientApi)
    }
    /**
     * Advertises the listener and array-buffer features, matching the two payload types
     * onPostMessage accepts.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * Unpacks the seven tuple elements by position: four JobExecutors, then two b_2 values, then
     * an InstancePool. A new LoadJob is built on every call.
     */
    override fun buildLoadKey(): Any {
        val tuple = target as Tuple7
        return LoadJob(tuple.first as JobExecutor, tuple.second as JobExecutor, tuple.third as JobExecutor,
            tuple.fourth as JobExecutor, tuple.fifth as com.bumptech.glide.load.engine.b_2, tuple.sixth as com.bumptech.glide.load.engine.b_2,
            tuple.seventh as InstancePool
        )
    }

    /**
     * Writes a params object describing a byte body. The Base64 text (flag 0, the default mode)
     * goes in whole when the raw size is under 10000 bytes; otherwise only its MD5 digest is
     * written. bodylength always records the raw byte count.
     */
    override fun writeParams(guard: JsonWriter) {
        JsonSupport.instance
        val content = target as ByteArray
        val contentLength = content.size
        val b64Body = Base64.encodeToString(content, 0)
        guard.name("params").beginObject()
        // The threshold applies to raw bytes, not Base64 length. A 9999-byte body goes inline as
        // roughly 13332 Base64 characters, while a 10000-byte body switches to the digest.
        if (contentLength < 10000) {
            guard.name("body").value(b64Body)
        } else {
            val md5Body = Digests.digest(b64Body, "MD5")
            // When the digest is null, neither body nor bodydigest is written, only bodylength.
            if (md5Body != null) {
                guard.name("bodydigest").value(md5Body)
            }
        }
        guard.name("bodylength").value(contentLength.toLong())
        guard.endObject()
    }

    /**
     * Reads the flow target that the one-argument constructor seeds with g0.b for kinds without
     * their own initial object.
     */
    fun getState(): f0_2 {
        return (target as kotlinx.coroutines.flow.b0_2).c0() as f0_2
    }

    /** Merges [newState] into the current state and retries until the flow accepts the result. */
    fun setState(newState: f0_2) {
        val stateFlow = target as kotlinx.coroutines.flow.b0_2
        var current: Any?
        var next: Any?
        do {
            // The loop repeats while e0 returns false. Each pass rereads the value and recomputes
            // the choice, so the decision always rests on the latest value read.
            current = stateFlow.c0()
            val currentState = current as f0_2?
            next = currentState
            // y_2 states and g0.b are always replaced. A c_2 state is replaced only by a higher
            // version: current a = 3 with new a = 5 gives newState, while new a = 3 keeps the
            // current state. An r_2 state is kept, and any other type throws.
            if (next !is androidx.datastore.core.y_2 && next != g0.b) {
                if (next !is androidx.datastore.core.c_2) {
                    if (next !is r_2) {
                        throw NoWhenBranchMatchedException()
                    }
                } else if (newState.a > currentState!!.a) {
                    next = newState
                }
            } else {
                next = newState
            }
            // The flow stores null as its own marker object.
            val nullMarker = kotlinx.coroutines.flow.internal.a_2.b
            if (current == null) {
                current = nullMarker
            }
            if (next == null) {
                next = nullMarker
            }
        } while (!stateFlow.e0(current, next))
    }

    /**
     * Maps a failed app set ID task by ApiException status code. Successful tasks, canceled tasks
     * and failures without an ApiException are returned unchanged.
     */
    override fun handleAppSetIdResult(task: AsyncResult): Any {
        val flow = target as AppSetIdSource
        var appSetIdInfo = task
        if (!appSetIdInfo.isSuccessful()) {
            if (!appSetIdInfo.canceled) {
                val e = appSetIdInfo.getException()
                if (e is ApiException) {
                    val code = e.b()

                    // For these four codes, the request falls back to d() on the client, and that
                    // new task replaces the failed one as the result.
                    if (code == 43001 ||
                        code == 43002 ||
                        code == 43003 || code == 17
                    ) {
                        appSetIdInfo = (flow.client as com.google.android.gms.internal.appset.b_2).d()
                    } else if (code == 15) {
                        // Codes 15 and 43000 become failed tasks with fixed messages. Any other
                        // code returns the original failed task.
                        return com.bumptech.glide.e_2.taskFromException(Exception("The operation to get app set ID timed out. Please try again later."))

                    } else if (code == 43000) {
                        return com.bumptech.glide.e_2.taskFromException(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                    }
                }
            }
        }
        return appSetIdInfo
    }

    /**
     * Copies the stream into the file through a pooled 64 KB buffer. Returns true only when the
     * whole stream was copied and the first close finished without an IOException.
     */
    override fun encode(data: Any?, file: File, options: EncoderOptions): Boolean {
        val data = data as InputStream
        val arrayPool = target as BufferPool
        val buffer: ByteArray = arrayPool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var read: Int
            // read returns -1 at end of stream. Each chunk writes only the count just read, so a
            // final short read of 100 bytes writes 100, not 65536.
            while ((data.read(buffer).also { read = it }) != -1) {
                os.write(buffer, 0, read)
            }
            os.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // This close covers the failure path, and any exception from it is ignored.
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {

                }
            }
            // The buffer goes back to the pool whether the copy succeeded or failed.
            arrayPool.put(buffer)
        }
        return success
    }

    /**
     * Opens the database through the helper on every call and wraps it in a Room driver
     * connection. fileName is not used.
     */
    override fun createDriver(fileName: String): DatabaseConnection {
        return androidx.room.driver.a_2((target as OpenHelper).openDatabase())
    }

    /**
     * Reports an AUTO dismissal only when both a message and callbacks are present. It then
     * dismisses from the activity and clears both fields, so a second call reports nothing.
     */
    override fun dismissMessage() {
        val fiamFrame = target as AdImpressionHolder
        val controller = fiamFrame.manager
        if (controller.inAppMessage != null && controller.callbacks != null) {
            (controller.callbacks as ah0).h(InAppMessagingDismissType.AUTO)
        }
        val activity = fiamFrame.activity
        FiamLogger.log("Dismissing fiam")
        controller.dismiss(activity)
        controller.inAppMessage = null
        controller.callbacks = null
    }

    /**
     * Kind 26 builds a SettingsLoader over its LoaderSettings target. Other kinds need a Resources
     * target and delegate to the registry's Uri-to-InputStream loader.
     */
    override fun build(registry: LoaderRegistry): DataLoader {
        return when (kind) {
            26 -> SettingsLoader(1, target as LoaderSettings)
            else -> ResourceDataLoader(target as Resources, registry.buildLoader(Uri::class.java, InputStream::class.java))
        }
    }

    override fun k(info: zzaub) {
        (target as zv).d(info)
    }

    /**
     * All arguments are ignored. u0 is called only when d is non-null.
     */
    override fun j(number: Int, text: String, flag: Boolean, extraText: String) {
        (target as com.google.android.gms.ads.internal.overlay.b_2).d?.u0()
    }

    /**
     * Only kind 5 gets a readable form, which wraps the ContentInfo's own text. Other kinds use
     * the default object string.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> {
                val sb = StringBuilder()
                sb.append("ContentInfoCompat{")
                sb.append(target as ContentInfo)
                sb.append("}")
                sb.toString()
            }
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Only the one-argument constructor calls this. Kind 25 gets a handler bound to the main
         * looper, and kind 26 gets LoaderSettings(7), which build later reads.
         */
        private fun initialTarget(kind: Int): Any? {
            return when (kind) {
                21 -> ArrayDeque<Any>()
                25 -> Handler(Looper.getMainLooper())
                26 -> LoaderSettings(7)
                else -> kotlinx.coroutines.flow.h_2.a(g0.b)
            }
        }
    }
}
