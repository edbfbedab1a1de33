/*
 * Bundles many unrelated callback roles into one class. Each constructor stores up to two
 * collaborators in the untyped fields first and second, and each method casts them back to the
 * types its role expects. Only k and toString branch on KIND. Every other method assumes the
 * instance was built with matching fields and fails at the cast if it was not. Some roles keep
 * state across calls: putEntry fills an identity map that buildMap later merges into first and
 * then clears, and the socket constructor hands this to the socket it wraps.
 */
package app.handler

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.Typeface
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.view.p2_2
import androidx.core.view.z_2
import androidx.lifecycle.r_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.y0

import com.android.volley.VolleyError
import com.bumptech.glide.load.EncodeStrategy
import com.google.android.gms.ads.nonagon.signalgeneration.y_2
import com.google.android.gms.internal.ads.ub
import com.google.android.gms.internal.ads.v0
import com.google.android.gms.internal.play_billing.e0_2
import com.google.android.gms.measurement.internal.zzoh
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.database.tubesock.WebSocketException

import e3.u_2

import j9.l_2

import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.util.ArrayList
import java.util.Collections
import java.util.Currency
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean

import l3.n_2

import l9.q_2

import app.brivivan.ui.e3_2
import app.brivivan.ui.j1_2
import app.brivivan.ui.o0_2
import app.brivivan.ui.w1_2

import nc.d1_2

import app.analytics.q0_2

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import obvovia.brivivan.MainActivity
import obvovia.brivivan.R
import obvovia.brivivan.SpamNumber

import app.ui.BillingCallback
import app.ui.BillingManager
import app.ui.LookupFragment
import app.ui.BlacklistDatabase
import app.ui.SpamServer
import app.ui.NumberAnalysis
import app.ui.NumberDetailsArgs

class MultiHandler : z_2, c3.i_2, n_2, l8.a_2, l_2, o9.i_2, y2.g_2, y2.f_2 {
    // Selects which of the merged roles this instance serves.
    @JvmField
    val KIND: Int
    /**
     * First collaborator of the active role. Its type depends on which constructor ran, e.g. the
     * lifecycle owner for KIND 2 or the web socket for KIND 1.
     */
    @JvmField
    var first: Any? = null
    /**
     * Second collaborator of the active role, cast per method, e.g. the loader view model for KIND
     * 2 or the pending identity map for KIND 17.
     */
    @JvmField
    var second: Any? = null

    /**
     * Leaves first and second null. Roles built this way either get their fields assigned later
     * through the public fields or only call methods that read no stored state, such as o.
     */
    constructor(kind: Int) : super() {
        KIND = kind
    }

    /**
     * flag is accepted but never stored. Note the parameter order puts second before first.
     */
    constructor(kind: Int, second: Any?, first: Any?, flag: Boolean) : super() {
        KIND = kind
        this.first = first
        this.second = second
    }

    // LoaderManager bound to a lifecycle owner and its view model store
    constructor(owner: r_2, store: ViewModelStore) : super() {
        // KIND 2 is the value toString checks before rendering the LoaderManager{...} description.
        KIND = 2
        first = owner
        val extras = j1.a_2.b
        // The view model is requested under a key built from the ViewModelProvider default-key
        // prefix plus the class's qualified name.
        val provider = za.n_2(store, l1.a_2.c, extras)
        val modelClass = l1.a_2::class
        // Local and anonymous classes have no qualified name, so they are rejected before any
        // lookup.
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        second = provider.z(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName") as l1.a_2
    }

    /**
     * Pairs a pending task with its future so that cancelPending can flag the one and cancel the
     * other.
     */
    constructor(pending: y_2, future: ScheduledFuture<*>) : super() {
        KIND = 19
        first = pending
        com.google.common.base.g_2.h(future, "future")
        second = future
    }

    /**
     * Assigns this to the socket's c field only after both fields are set, so anything reading it
     * there already sees the connection and the socket.
     */
    constructor(
        connection: com.google.firebase.database.connection.g_2,
        socket: com.google.firebase.database.tubesock.b_2
    ) : super() {
        KIND = 1
        second = connection
        first = socket
        socket.c = this
    }

    /**
     * Generic form taking first before second, unlike the four-argument constructor.
     */
    constructor(first: Any?, kind: Int, second: Any?) : super() {
        KIND = kind
        this.first = first
        this.second = second
    }

    /**
     * Only second is set; first stays null for this role.
     */
    constructor(service: e3_2) : super() {
        KIND = 14
        second = service
    }

    /**
     * The attributes go in first; second stays null until putEntry creates the pending map.
     */
    constructor(attributes: nc.b_2) : super() {
        KIND = 17
        first = attributes
    }

    constructor(status: d1_2, value: Any?) : super() {
        KIND = 18
        com.google.common.base.g_2.h(status, "status")
        first = status
        second = value
    }

    /**
     * The synchronized wrapper locks each single map call, so concurrent callers share one map.
     */
    constructor(delegate: ta.b_2) : super() {
        KIND = 24
        second = Collections.synchronizedMap(HashMap<Any?, Any?>())
        first = delegate
    }

    companion object {
        /**
         * Passes k3.b_2, built from the requested size and options, as the ImageDecoder header
         * listener. Any other result, such as a static image, becomes an IOException instead of a
         * wrongly typed drawable.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedDrawable(source: ImageDecoder.Source, width: Int, height: Int, options: c3.g_2): l3.z_2 {
            val drawable: Drawable = ImageDecoder.decodeDrawable(source, k3.b_2(width, height, options))
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return l3.z_2(2, drawable)
        }

        /**
         * The owner must also implement y0, whose o() supplies the view model store; any other
         * owner fails the cast.
         */
        @JvmStatic
        fun getInstance(owner: r_2): MultiHandler {
            return MultiHandler(owner, (owner as y0).o())
        }
    }

    /**
     * A null code yields a null error, otherwise code and message are wrapped through g9.a_2.a.
     * The same persisted write is then reported twice to the object in second: once with a label
     * and its b field, once with its a and b fields.
     */
    override fun a(errorCode: String?, errorMessage: String?) {
        val error: g9.a_2? = if (errorCode != null) {
            g9.a_2.a(errorCode, errorMessage)
        } else {
            null
        }
        val repo = second as l9.e_2
        val write = first as q_2
        l9.e_2.b(repo, "Persisted write", write.b, error)
        l9.e_2.c(repo, write.a, write.b, error)
    }

    @Throws(IOException::class)
    override fun b(bitmap: Bitmap?, bitmapPool: f3.a_2) {
        val exception = (second as y3.e_2).b
        if (exception != null) {
            if (bitmap != null) {
                bitmapPool.e(bitmap)
            }
            throw exception
        }
    }

    /**
     * data must hold a BitmapDrawable. Its bitmap is wrapped with the pool from first, and the
     * Boolean from c of the object in second is returned unchanged.
     */
    override fun c(data: Any?, file: File, options: c3.g_2): Boolean {
        val resource = data as u_2<*>
        val bitmap = (resource.get() as BitmapDrawable).bitmap
        return (second as l3.b_2).c(l3.d_2(bitmap, first as f3.a_2), file, options)
    }

    /**
     * Forwards only when origin equals "fiam", a non-null listener is registered under that key,
     * and the set is non-empty. Any other origin, or a null or empty set, is dropped without
     * notice.
     */
    override fun d(set: Set<*>?) {
        val connector = second as l8.e_2
        val origin = first as String
        val listeners = connector.b
        if (origin.isNotEmpty() && listeners.containsKey(origin) && listeners[origin] != null
            && origin == "fiam" && set != null && !set.isEmpty()
        ) {
            (listeners[origin] as m8.a_2).a(set)
        }
    }

    /**
     * Entries added through putEntry win, and keys from the existing attributes are copied only
     * when absent. Example: attributes {A:1, B:2} plus putEntry(A, 9) yields {A:9, B:2}. Clearing
     * second afterwards means a repeat call with no new entries returns first unchanged.
     */
    fun buildMap(): nc.b_2 {
        if (second as IdentityHashMap<nc.a_2, Any?>? != null) {
            for (entry in (first as nc.b_2).a.entries) {
                if (!(second as IdentityHashMap<nc.a_2, Any?>).containsKey(entry.key)) {
                    (second as IdentityHashMap<nc.a_2, Any?>)[entry.key as nc.a_2] = entry.value
                }
            }
            first = nc.b_2(second as IdentityHashMap<nc.a_2, Any?>)
            second = null
        }
        return first as nc.b_2
    }

    /**
     * Runs under the buffer's own monitor, so the assignment is ordered with other code that locks
     * the same buffer.
     */
    override fun f() {
        val buffer = first as com.bumptech.glide.load.resource.bitmap.a_2
        synchronized(buffer) {
            buffer.c = buffer.a.size
        }
    }

    /**
     * Flags the task before cancelling. cancel(false) does not interrupt a run already in
     * progress, so such a run still completes.
     */
    fun cancelPending() {
        (first as y_2).b = true
        (second as ScheduledFuture<*>).cancel(false)
    }

    /**
     * Three-way result. It returns null for a null event, any other key, or a back-key press that
     * is not the release. It returns true when the listener in second was called with the view
     * group in first, and false when no listener is set. Acting only on ACTION_UP handles each
     * press once.
     */
    fun onBackKey(keyEvent: KeyEvent?): Boolean? {
        if (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
            val listener = second as View.OnClickListener?
            if (listener != null) {
                listener.onClick(first as ViewGroup)
                return true
            }
            return false
        }
        return null
    }

    /**
     * Writes nothing unless the loader collection in the view model in second has at least one
     * entry. Each line starts with the caller's prefix.
     */
    fun dumpLoaders(prefix: String, writer: PrintWriter) {
        val loaders = (second as l1.a_2).b
        if (loaders.f() > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            if (loaders.f() > 0) {
                // No loader entry type is expected here.
                if (loaders.g(0) != null) {
                    throw ClassCastException()
                }
                writer.print(prefix)
                writer.print("  #")
                writer.print(loaders.d(0))
                writer.print(": ")
                throw NullPointerException()
            }
        }
    }

    /**
     * KIND 27 expects a JSONObject from the number lookup and drives the result screen. Any other
     * KIND expects a raw JSON string that may open the SpamServer dialog.
     */
    override fun k(response: Any?) {
        when (KIND) {
            27 -> {
                val jo = response as JSONObject
                val fragment = second as LookupFragment
                // Acts only while fragment.C() holds and m() returns an activity that is not
                // finishing, so a late response after the screen is gone does nothing.
                if (fragment.C() && fragment.m() != null && !fragment.m().isFinishing) {
                    // Accepts activated as an int or a boolean. optInt falls back to 1 or 0 from
                    // optBoolean, so both "activated": 1 and "activated": true count as activated.
                    val activated = jo.optInt("activated", if (jo.optBoolean("activated", false)) 1 else 0) == 1
                    val requests = jo.optInt("requests", 0)
                    // autoSuspicious 1 from the server starts suspicion at 1, anything else at 0;
                    // the local score below may raise it.
                    var suspicion = if (jo.optInt("autoSuspicious", 0) == 1) 1 else 0
                    var strings: Array<String?>? = null
                    var comments: JSONArray?
                    try {
                        comments = jo.getJSONArray("comments")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        comments = null
                    }
                    if (comments != null) {
                        strings = arrayOfNulls(comments.length())
                        // An element that getString rejects leaves its slot null, so the array
                        // keeps the server's length.
                        for (i in 0 until comments.length()) {
                            try {
                                strings[i] = comments.getString(i)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // The loading dialog is closed before navigating. An IllegalArgumentException
                    // from dismiss, as when its window is already detached, is ignored.
                    val dialog = fragment.loadingDialog
                    if (dialog != null && dialog.isShowing) {
                        try {
                            dialog.dismiss()
                        } catch (ignored: IllegalArgumentException) {
                        }
                    }
                    // The labelled block means a failure reading the context or number skips only
                    // the local score, not the navigation below.
                    run lookup@{
                        val context: Context?
                        val lookupNumber: String?
                        try {
                            context = fragment.q()
                            lookupNumber = first as String?
                        } catch (e: Exception) {
                            return@lookup
                        }
                        var suspicionScore = 0
                        try {
                            // The local score is read only when MainActivity.blacklistDatabase
                            // exists, and any error leaves it at 0.
                            if (MainActivity.blacklistDatabase != null) {
                                suspicionScore = BlacklistDatabase.getSuspiciousScore(context, lookupNumber)
                            }
                        } catch (ignored: Exception) {
                        }
                        // Keeps the higher of the two scores: server 1 with local 3 gives 3,
                        // server 1 with local 0 stays 1.
                        if (suspicionScore > suspicion) {
                            suspicion = suspicionScore
                        }
                    }
                    val number = SpamNumber(first as String?, activated, strings, requests, suspicion)
                    val navController = y7.u_2.i(fragment.m())
                    // Set before the destination check, so it changes even when no navigation
                    // follows.
                    NumberAnalysis.lookupTag = "lookup"
                    val directions = NumberDetailsArgs(number)
                    // Navigates only when the id read through navController.b.f().b.a equals
                    // R.id.BaseFragment; otherwise the number is built but not shown.
                    if (navController.b.f().b.a == R.id.BaseFragment) {
                        navController.b(directions)
                    }
                }
                return
            }
            else -> {
                // The string must parse to an object with a Brivivan object inside. Only activated
                // 1 plus a number longer than three characters calls showCoopDialog, so "123" is
                // skipped and "1234" goes through. Parse errors, including a missing Brivivan key,
                // are printed and ignored.
                val json = response as String
                val number = first as String?
                try {
                    if (JSONObject(json).getJSONObject("Brivivan").optInt("activated", 0) == 1) {
                        Log.v("webservice", "llenso el showcoopdialog")
                        if (number != null && number.length > 3) {
                            SpamServer.showCoopDialog(number)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }
        }
    }

    /**
     * Error path for the KIND 27 lookup, with the same attached-fragment guard as k. It closes the
     * loading dialog and passes the localized connection-error text to SpamServer.finishCoopCheck;
     * with the fragment gone, the error is only logged.
     */
    override fun l(e: VolleyError) {
        Log.e("internet", "error de internet es: $e")
        val fragment = second as LookupFragment
        if (fragment.C() && fragment.m() != null && !fragment.m().isFinishing) {
            val dialog = fragment.loadingDialog
            if (dialog != null && dialog.isShowing) {
                try {
                    dialog.dismiss()
                } catch (ignored: IllegalArgumentException) {
                }
            }
            val message = fragment.x(R.string.SPAM_Numbers_connection_error)
            SpamServer.finishCoopCheck(message)
        }
    }

    /**
     * Matches a write whose a is not in the exclusion list in first and whose path relates to the
     * path in second by f, checked in either direction.
     */
    override fun m(o: Any?): Boolean {
        val query = o as q_2
        val path = second as l9.d_2
        val queryPath = query.b
        return !(first as ArrayList<*>).contains(query.a) && (queryPath.f(path) || path.f(queryPath))
    }

    /**
     * Paddings are rebuilt from the initial values in second plus the current insets, not added to
     * the view's current padding, so repeated inset dispatches do not pile up.
     */
    override fun n(view: View, insets: p2_2): p2_2 {
        val callback = first as ub
        val initialPadding = second as v0
        val initialLeftPadding = initialPadding.a
        val initialRightPadding = initialPadding.b
        val initialBottomPadding = initialPadding.c
        val impl = insets.a
        val systemInsets = impl.h(519)
        val gestureInsets = impl.h(32)
        val behavior = callback.b as BottomSheetBehavior<*>
        val insetTop = systemInsets.b
        val insetRight = systemInsets.c
        val insetLeft = systemInsets.a
        // The top inset is copied into behavior.w on every dispatch, regardless of the flags.
        behavior.w = insetTop
        val isRtl = j7.h_2.f(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val paddingBottomFromInsets = behavior.o
        // Example: initial bottom padding 16 with a bottom inset of 48 gives 64, and a later
        // dispatch with inset 0 gives 16 again.
        if (paddingBottomFromInsets) {
            val insetBottom = insets.a()
            behavior.v = insetBottom
            paddingBottom = insetBottom + initialBottomPadding
        }
        if (behavior.p) {
            // In RTL the initial right padding feeds the left side and vice versa. In LTR, initial
            // left 8 plus inset 24 gives 32.
            paddingLeft = (if (isRtl) initialRightPadding else initialLeftPadding) + insetLeft
        }
        if (behavior.q) {
            paddingRight = (if (!isRtl) initialRightPadding else initialLeftPadding) + insetRight
        }
        // Margins are written only when they differ, and layoutParams is reassigned at most once,
        // so the view requests layout once per dispatch at most.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var needsLP = false
        if (behavior.s && layoutParams.leftMargin != insetLeft) {
            layoutParams.leftMargin = insetLeft
            needsLP = true
        }
        if (behavior.t && layoutParams.rightMargin != insetRight) {
            layoutParams.rightMargin = insetRight
            needsLP = true
        }
        if (behavior.u && layoutParams.topMargin != systemInsets.b) {
            layoutParams.topMargin = systemInsets.b
            needsLP = true
        }
        if (needsLP) {
            view.layoutParams = layoutParams
        }
        // Top padding keeps whatever the view already has.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val consumeGestures = callback.a
        // Only when callback.a is set is the gesture insets' d value copied into behavior.m.
        if (consumeGestures) {
            behavior.m = gestureInsets.d
        }
        // behavior.P() runs only when the bottom padding came from insets or the gesture value was
        // taken. The insets are returned unconsumed on both paths.
        if (!paddingBottomFromInsets && !consumeGestures) {
            return insets
        }
        behavior.P()
        return insets
    }

    /**
     * Returns TRANSFORMED whatever options are given.
     */
    override fun o(options: c3.g_2): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }

    /**
     * Resolves the setting in three tiers: a stored auto_init preference, then the manifest
     * meta-data key, then the AtomicBoolean in second.
     */
    fun isAutoInitEnabled(): Boolean {
        val collectionHelper = first as q0_2
        val app = collectionHelper.a
        app.b()
        // A stored auto_init value wins. getBoolean's default of true applies only if the key is
        // absent at the second read.
        if ((app.a as Application).getSharedPreferences("com.google.firebase.inappmessaging", 0)
                .contains("auto_init")
        ) {
            val prefsApp = collectionHelper.a
            prefsApp.b()
            val sharedPreferences = (prefsApp.a as Application)
                .getSharedPreferences("com.google.firebase.inappmessaging", 0)
            if (sharedPreferences.contains("auto_init")) {
                return sharedPreferences.getBoolean("auto_init", true)
            }
            return true
        }
        val manifestApp = collectionHelper.a
        manifestApp.b()
        val context: Context = manifestApp.a as Application
        var hasManifestFlag = false
        // A NameNotFoundException, a null package manager or missing metadata leaves
        // hasManifestFlag false, so the in-memory value decides.
        try {
            val pm = context.packageManager
            if (pm != null) {
                val appInfo = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                if (appInfo != null) {
                    val metadata = appInfo.metaData
                    if (metadata != null
                        && metadata.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")
                    ) {
                        hasManifestFlag = true
                    }
                }
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        // With the manifest key present, its boolean is returned; if the second lookup finds
        // nothing, true is returned.
        if (hasManifestFlag) {
            val metaApp = collectionHelper.a
            metaApp.b()
            val metaContext: Context = metaApp.a as Application
            try {
                val pm = metaContext.packageManager
                if (pm != null) {
                    val appInfo = pm.getApplicationInfo(metaContext.packageName, PackageManager.GET_META_DATA)
                    if (appInfo != null) {
                        val metadata = appInfo.metaData
                        if (metadata != null
                            && metadata.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")
                        ) {
                            return appInfo.metaData.getBoolean("firebase_inapp_messaging_auto_data_collection_enabled")
                        }
                    }
                }
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            return true
        }
        // Reached only when neither the preference nor the manifest key exists.
        return (second as AtomicBoolean).get()
    }

    /**
     * The error is not handled on the calling thread; it is wrapped together with this and handed
     * to the connection's executor i.
     */
    fun onWebSocketError(e: WebSocketException) {
        (second as com.google.firebase.database.connection.g_2).i.execute(e0_2(13, this, e, false))
    }

    /**
     * Retry with a doubling delay. If the counter j already exceeds the limit read from n6.z_2.v0,
     * j resets to 1 and the failure is logged with nothing scheduled. Otherwise the runnable is
     * scheduled with j times 1000 and j doubles. Starting at 1 with a limit of 8, delays run 1, 2,
     * 4 and 8 seconds, then j is 16 and the next failure resets it.
     */
    fun onTriggerRegistrationFailed(e: Throwable) {
        val service = second as com.google.android.gms.measurement.internal.b_2
        service.t()
        val measurement = service.a as j1_2
        service.i = false
        obvovia.brivivan.R().add(first as zzoh)
        val intValue = n6.z_2.v0.a(null) as Int
        if (service.j > intValue) {
            service.j = 1
            val logger: o0_2 = measurement.f
            j1_2.l(logger)
            logger.i.h(
                o0_2.B(measurement.q().z()),
                "registerTriggerAsync failed. May try later. App ID, throwable",
                o0_2.B(e.toString())
            )
            return
        }
        val logger: o0_2 = measurement.f
        j1_2.l(logger)
        logger.i.i(
            "registerTriggerAsync failed. App ID, delay in seconds, throwable",
            o0_2.B(measurement.q().z()),
            o0_2.B(service.j.toString()),
            o0_2.B(e.toString())
        )
        val delay = service.j
        // The w1_2 runnable is created only on first need and reused by later retries.
        if (service.k_2 == null) {
            service.k_2 = w1_2(service, measurement, 1)
        }
        service.k_2.b(delay * 1000L)
        val current = service.j
        service.j = current + current
    }

    /**
     * A response code of 0 with a non-empty list leads to four steps: clearing stored offer
     * entries, writing one JSON entry per pricing phase, broadcasting the ready action and calling
     * onSuccess. Any other response broadcasts the same action with error true and calls
     * onFailure.
     */
    fun onProductDetailsResponse(c_: x2.c_2, o_: s6.o_2) {
        val callback = first as BillingCallback
        val manager = second as BillingManager
        val a = o_.a
        if (c_.a == 0 && !a.isEmpty()) {
            Log.v("Billing", "productDetailsList: $a")

            // Removes only String values that parse to JSON with both token and billingPeriod,
            // which are the offer entries written below. Other values, such as the int
            // stored_trial_days, stay.
            val prefs = BillingManager.prefs
            if (prefs != null) {
                val editor = prefs.edit()
                for ((key, value) in prefs.all) {
                    if (value !is String) {
                        continue
                    }
                    try {
                        val json = JSONObject(value)
                        if (json.has("token") && json.has("billingPeriod")) {
                            editor.remove(key)
                        }
                    } catch (ignored: JSONException) {
                    }
                }
                // Old entries are removed before new ones are written, so offers no longer
                // returned disappear and current ones are rewritten.
                editor.apply()
            }

            for (item in a) {
                val g_ = item as x2.g_2
                // productDetails and offers end up holding the last product in the list.
                BillingManager.productDetails = g_
                Log.v("Billing", "productDetails: " + g_.c)

                val offers = g_.h
                BillingManager.offers = offers
                // A product without offers leaves BillingManager.offers null and is skipped.
                if (offers == null) continue

                for (offer in offers) {
                    val f_ = offer as x2.f_2
                    val basePlanId = f_.a
                    val pricingPhases = f_.d
                    val offerTags = f_.e
                    val offerId = f_.b
                    Log.v(
                        "Billing",
                        "offerDetails: basePlanId=" + basePlanId + ", offerId=" + offerId +
                                ", offerTags=" + offerTags + ", pricingPhaseCount=" + pricingPhases.a.size
                    )
                    val token = f_.c

                    for (phase in pricingPhases.a) {
                        val pp = phase as x2.e_2
                        val billingPeriod = pp.d
                        val priceMicros = pp.b
                        // A phase priced at 0 micros counts as a trial. Units are micros divided
                        // by 1,000,000, so 4990000 becomes 4.99.
                        val isTrial = priceMicros == 0L
                        val priceInUnits = priceMicros / 1E06
                        val currencyCode = pp.c
                        // Currency.getInstance throws IllegalArgumentException for an unknown ISO
                        // code, and nothing here catches it.
                        val symbol = Currency.getInstance(currencyCode).symbol

                        // Period such as P7D or P1M converted to days; unknown units give 0
                        var trialDays = 0
                        // The leading character and the trailing unit are stripped: P7D gives 7,
                        // P1M 30, P2W 14, P1Y 365. A compound period such as P1Y2M leaves "1Y2",
                        // which fails parsing and gives 0.
                        if (billingPeriod != null && billingPeriod.length >= 3) {
                            try {
                                val amount = Integer.parseInt(billingPeriod.substring(1, billingPeriod.length - 1))
                                trialDays = when (billingPeriod[billingPeriod.length - 1]) {
                                    'D' -> amount
                                    'M' -> amount * 30
                                    'W' -> amount * 7
                                    'Y' -> amount * 365
                                    else -> 0
                                }
                            } catch (ignored: Exception) {
                                trialDays = 0
                            }
                        }
                        Log.v(
                            "Billing",
                            "basePlanId: " + basePlanId +
                                    " offerToken: " + token +
                                    " billingPeriod: " + billingPeriod +
                                    ", isTrial: " + isTrial +
                                    ", priceInUnits: " + priceInUnits +
                                    ", Divisa: " + currencyCode +
                                    ", symbolCurrency: " + symbol
                        )

                        // Only a free phase with a parsed length writes stored_trial_days; the
                        // last such phase processed wins.
                        if (isTrial && trialDays > 0) {
                            BillingManager.prefs!!.edit().putInt("stored_trial_days", trialDays).apply()
                        }

                        val editor = BillingManager.prefs!!.edit()
                        val offerJson = JSONObject()
                        // The key joins base plan and period, so two offers with the same base
                        // plan and period share one key and the later one remains.
                        val key = basePlanId + "_" + billingPeriod
                        try {
                            offerJson.put("id", key)
                            offerJson.put("token", token)
                            offerJson.put("offerId", offerId)
                            offerJson.put("offerTags", offerTags.toString())
                            offerJson.put("trial", isTrial)
                            offerJson.put("billingPeriod", billingPeriod)
                            offerJson.put("priceInUnits", priceInUnits.toString())
                            offerJson.put("symbolCurrency", symbol)
                            offerJson.put("trialDays", trialDays)
                            offerJson.put("formattedPrice", pp.a)
                        } catch (jsone: JSONException) {
                            Log.w("Billing", "JSON offer build error", jsone)
                        }
                        editor.putString(key, offerJson.toString())
                        // commit() writes each phase synchronously before the next one is
                        // processed.
                        editor.commit()
                    }
                }
            }
            // The intent goes to c on m1.b_2.a(context). Any Throwable is swallowed so that the
            // callback still runs.
            try {
                if (manager.context != null) {
                    val i = Intent("obvovia.brivivan.ACTION_BILLING_PRODUCTS_READY")
                    m1.b_2.a(manager.context).c(i)
                }
            } catch (ignored: Throwable) {
            }
            // alertShown is reset on both paths before the callback is invoked.
            MainActivity.alertShown = false
            callback.onSuccess()
        } else {
            MainActivity.alertShown = false
            try {
                if (manager.context != null) {
                    val i = Intent("obvovia.brivivan.ACTION_BILLING_PRODUCTS_READY")
                    i.putExtra("error", true)
                    m1.b_2.a(manager.context).c(i)
                }
            } catch (ignored: Throwable) {
            }
            callback.onFailure()
        }
    }

    /**
     * For KIND 2 the result reads LoaderManager{<own hash> in <owner name>{<owner hash>}}, or "in
     * null" without an owner. Other kinds use the default Object form.
     */
    override fun toString(): String {
        when (KIND) {
            2 -> {
                val builder = StringBuilder(128)
                builder.append("LoaderManager{")
                builder.append(Integer.toHexString(System.identityHashCode(this)))
                builder.append(" in ")
                val owner = first as r_2?
                if (owner == null) {
                    builder.append("null")
                } else {
                    var simpleName = owner.javaClass.simpleName
                    // Anonymous classes have an empty simple name, so the text after the last dot
                    // of the full name is used instead, e.g. com.x.Foo$1 becomes Foo$1.
                    if (simpleName.length <= 0) {
                        simpleName = owner.javaClass.name
                        val lastIndexOf = simpleName.lastIndexOf('.')
                        if (lastIndexOf > 0) {
                            simpleName = simpleName.substring(lastIndexOf + 1)
                        }
                    }
                    builder.append(simpleName)
                    builder.append('{')
                    builder.append(Integer.toHexString(System.identityHashCode(owner)))
                }
                return builder.append("}}").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Result code 0 posts the typeface to the callback in first; any other code posts the code
     * instead. Both go through the executor in second rather than calling the callback inline.
     */
    fun onFontResult(f_: o0.f_2) {
        val executor = second as o0.j_2
        val callback = first as io.grpc.okhttp.internal.e_2
        val resultCode = f_.b
        if (resultCode == 0) {
            val typeface: Typeface = f_.a
            executor.execute(n6.v2_2(4, callback, typeface, false))
            return
        }
        executor.execute(com.google.android.material.datepicker.g_2(callback, resultCode, 2))
    }

    /**
     * Sends the text encoded with the socket's charset m and opcode 1, which in the WebSocket
     * protocol marks a text frame. Locking the socket orders this send with other code that locks
     * it.
     */
    fun sendMessage(message: String) {
        val socket = first as com.google.firebase.database.tubesock.b_2
        synchronized(socket) {
            socket.e(1.toByte(), message.toByteArray(com.google.firebase.database.tubesock.b_2.m))
        }
    }

    /**
     * The identity map is created with capacity 1 on the first entry after a build. Keys match by
     * reference, so two equal but distinct keys are both kept.
     */
    fun putEntry(key: nc.a_2, value: Any?) {
        if (second as IdentityHashMap<nc.a_2, Any?>? == null) {
            second = IdentityHashMap<nc.a_2, Any?>(1)
        }
        (second as IdentityHashMap<nc.a_2, Any?>).put(key, value)
    }
}
