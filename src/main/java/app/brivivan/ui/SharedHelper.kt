/*
 * Gathers unrelated callbacks behind one class: each instance carries an integer kind that get
 * uses to pick which flag to read, while the other interface methods ignore kind. The companion
 * holds one instance per flag kind, plus shared UI state (currentActivity, progressDialog, toast)
 * that the alert, snackbar and dismissal helpers read. forActivity must run before those helpers
 * so that currentActivity points at a screen; showSnackbar fails when it is still null. The
 * companion also binds a WorkSpec into a 34-parameter SQLite statement, copies an okhttp3 h0_2
 * with its g field cleared, filters hop-by-hop header names and turns a binder into an
 * IHpoaService.
 */
package app.brivivan.ui

import android.app.Activity
import android.app.ProgressDialog
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.preference.ListPreference
import androidx.preference.Preference
import callbacks.ErrorListener
import com.android.volley.VolleyError
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.a5_2
import com.google.android.gms.internal.measurement.b5
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.l2_2
import com.google.android.gms.internal.measurement.n2_2
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.android.gms.internal.measurement.w3_2
import com.google.android.gms.internal.measurement.z4_2
import com.google.android.gms.internal.play_billing.o2_2
import converters.TypeConverters
import hsdp.HpoaProtocol
import hsdp.HpoaServiceProxy
import hsdp.IHpoaService
import kotlin.NoWhenBranchMatchedException
import obvovia.brivivan.R
import sqlite.SqliteStatement
import state.StateHolder
import summary.SummaryProvider
import unnamed.AnalysisEngine
import unnamed.DialogBuilder
import unnamed.DialogParams
import unnamed.MessageBar
import unnamed.NoopListener
import work.WorkSpec
import workdata.WorkDataBuilder

/**
 * Only get depends on kind; every other override behaves the same for all instances.
 */
class SharedHelper : Scheduler, ErrorListener, mapping.Mapper, flags.FlagSource, binders.BinderAdapter, time.Clock, events.NoOpListener, SummaryProvider, results.ResultCallback {

    constructor(kind: Int) {
        // Kinds 0 to 9 each have their own branch in get, and any other value falls to the else
        // branch.
        this.kind = kind
    }

    constructor(client: AnalysisEngine, holder: StateHolder) {
        // The client and holder are not kept. This instance always uses kind 18, which reads the
        // default branch of get.
        this.kind = 18
    }

    override fun get(): Any? {
        // Each branch returns the value of one flag key. Callers must cast the result to the type
        // of that branch: Long, String, Int or Boolean.
        when (kind) {
            0 -> {
                // The FlagRegistry.flags access and the javaClass call on the provider are
                // evaluated and their results discarded, before the flag itself is read.
                FlagRegistry.flags
                (l2_2.b.get() as n2_2).javaClass
                return n2_2.a.f(61, 604800000L, "measurement.sdk.attribution.cache.ttl").get() as Long?
            }
            1 -> {
                FlagRegistry.flags
                (l2_2.b.get() as n2_2).javaClass
                return n2_2.a.h(60, "measurement.rb.attribution.uri_scheme", "https").get() as String?
            }
            2 -> {
                FlagRegistry.flags
                (l2_2.b.get() as n2_2).javaClass
                return n2_2.a.h(80, "measurement.rb.attribution.user_properties", "_npa,npa|_fot,fot").get() as String?
            }
            3 -> {
                FlagRegistry.flags
                (l2_2.b.get() as n2_2).javaClass
                // The flag is read as a Long and narrowed with toInt, so a value outside Int range
                // wraps rather than throwing.
                return (n2_2.a.f(54, 16L, "measurement.rb.attribution.max_retry_delay_seconds").get() as Long).toInt()
            }
            4 -> {
                FlagRegistry.flags
                (l2_2.b.get() as n2_2).javaClass
                return n2_2.a.b(31, "measurement.config.notify_trigger_uris_on_backgrounded", true).get() as Boolean?
            }
            5 -> {
                FlagRegistry.flags
                (h3_2.b.a.get() as i3_2 as j3_2).javaClass
                return j3_2.b.get() as Boolean?
            }
            6 -> {
                FlagRegistry.flags
                (z4_2.b.a.get() as a5_2 as b5).javaClass
                return b5.a.get() as Boolean?
            }
            7 -> {
                FlagRegistry.flags
                (l2_2.b.get() as n2_2).javaClass
                return (n2_2.a.f(70, 1000L, "measurement.upload.max_events_per_bundle").get() as Long).toInt()
            }
            8 -> {
                FlagRegistry.flags
                (a4_2.b.get() as c4_2).javaClass
                return c4_2.a.b(7, "measurement.rb.attribution.enable_trigger_redaction", true).get() as Boolean?
            }
            9 -> {
                FlagRegistry.flags
                (g4_2.b.a.get() as h4_2 as i4_2).javaClass
                return i4_2.a.get() as Boolean?
            }
            else -> {
                (t3_2.b.a.get() as v3_2 as w3_2).javaClass
                // Unlike the numbered branches, this cast is to non-null Boolean, so a null flag
                // value throws here instead of being returned.
                val booleanValue = w3_2.a.get() as Boolean
                return booleanValue
            }
        }
    }

    final override fun apply(value: Any): Any? {
        // Any argument that is not an o2_2 throws ClassCastException.
        return (value as o2_2).b()
    }

    override fun asHpoaService(binder: IBinder?): Any? {
        HpoaProtocol.version
        // A null binder gives null rather than a proxy.
        binder ?: return null
        val queryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService")
        // A binder in the same process returns its own IHpoaService implementation directly.
        // Otherwise calls go through a proxy built from the same descriptor string and the
        // constant 4.
        return if (queryLocalInterface is IHpoaService) queryLocalInterface else HpoaServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService", 4)
    }

    /**
     * This is wall-clock time, so it can jump when the device clock is changed.
     */
    override fun millis(): Long = System.currentTimeMillis()

    override fun noOp() {}

    val kind: Int

    override fun summaryOf(preference: Preference): CharSequence {
        val listPreference = preference as ListPreference
        // TextUtils.isEmpty is true for both a null and a zero-length entry, so an unselected list
        // shows the not_set string. A preference that is not a ListPreference throws on the cast
        // above.
        if (TextUtils.isEmpty(listPreference.entry)) return listPreference.context.getString(R.string.not_set)
        return listPreference.entry
    }

    override fun onResult(i: Int, obj: Any?) {
    }

    override fun onSuccess(result: Any?) {
    }

    override fun logError(error: VolleyError) {
        Log.v("webservice", "error Response: $error")
        AnalysisEngine.preferences.getBoolean("isfirstrun2", true)
    }

    companion object {
        fun stripResponseBody(response: okhttp3.h0_2?): okhttp3.h0_2? {
            // A null response or a null g field returns the argument unchanged. Only a non-null g
            // leads to a rebuilt copy.
            if (response?.g != null) {
                val builder = response.s()
                // Clearing g on the builder before calling a() leaves the original response
                // untouched, and the copy has g as null.
                builder.g = null
                return builder.a()
            }
            return response
        }

        var lastInstance: SharedHelper? = null

        var currentActivity: Activity? = null
        var progressDialog: ProgressDialog? = null
        var toast: Toast? = null

        /**
         * Each argument selects a get branch by number. For example, 7 reads
         * max_events_per_bundle and 8 reads enable_trigger_redaction.
         */
        val cacheTtlFlags = SharedHelper(0)
        val uriSchemeFlags = SharedHelper(1)
        val userPropertiesFlags = SharedHelper(2)
        val maxRetryFlags = SharedHelper(3)
        val notifyTriggerFlags = SharedHelper(4)
        val measurementFlags = SharedHelper(5)
        val redactionFlags = SharedHelper(6)
        val enableFlags = SharedHelper(7)
        val uploadFlags = SharedHelper(8)
        val bundleFlags = SharedHelper(9)
        /**
         * Kind 10 has no numbered branch, so this instance reads the else branch of get, just like
         * kinds 13 and 18.
         */
        val attributionFlags = SharedHelper(10)

        /**
         * Binds in column order 1 to 34, so the statement must list its placeholders in exactly
         * this order. The id is bound twice, at 1 and again at 34, the last placeholder.
         */
        fun bindWorkSpec(statement: SqliteStatement, entity: Any) {
            val workSpec = entity as WorkSpec
            statement.bindString(1, workSpec.id)
            // Enums and data objects are stored through converters (ints for state, byte arrays
            // for input and output) so that they fit SQLite column types.
            statement.bindLong(2, TypeConverters.stateToInt(workSpec.state).toLong())
            statement.bindString(3, workSpec.workerClassName)
            statement.bindString(4, workSpec.inputMergerClassName)
            val input = workSpec.input
            statement.bindBlob(5, WorkDataBuilder.toBytes(input))
            statement.bindBlob(6, WorkDataBuilder.toBytes(workSpec.output))
            statement.bindLong(7, workSpec.initialDelay)
            statement.bindLong(8, workSpec.intervalDuration)
            statement.bindLong(9, workSpec.flexDuration)
            statement.bindLong(10, workSpec.runAttemptCount.toLong())
            statement.bindLong(
                11,
                when (workSpec.backoffPolicy.ordinal) {
                    0 -> 0
                    1 -> 1
                    else -> throw NoWhenBranchMatchedException()
                }.toLong()
            )
            statement.bindLong(12, workSpec.backoffDelay)
            statement.bindLong(13, workSpec.lastEnqueueTime)
            statement.bindLong(14, workSpec.minimumRetentionDuration)
            statement.bindLong(15, workSpec.scheduleRequestedAt)
            // Booleans are stored as 1 or 0, since SQLite has no boolean type.
            statement.bindLong(16, if (workSpec.expedited) 1 else 0)
            statement.bindLong(
                17,
                when (workSpec.outOfQuotaPolicy.ordinal) {
                    0 -> 0
                    1 -> 1
                    else -> throw NoWhenBranchMatchedException()
                }.toLong()
            )
            statement.bindLong(18, workSpec.periodCount.toLong())
            statement.bindLong(19, workSpec.generation.toLong())
            statement.bindLong(20, workSpec.nextScheduleTimeOverride)
            statement.bindLong(21, workSpec.nextScheduleTimeOverrideGeneration.toLong())
            statement.bindLong(22, workSpec.stopReason.toLong())
            // Nullable fields are bound as SQL NULL instead of being skipped, so stale values from
            // an earlier use of the statement cannot remain.
            workSpec.traceTag?.let { statement.bindString(23, it) } ?: statement.bindNull(23)
            workSpec.foregroundFlag?.let { statement.bindLong(24, (if (it) 1 else 0).toLong()) } ?: statement.bindNull(24)
            // Parameters 25 to 33 flatten the constraints object field by field, in the order a
            // through i.
            statement.bindLong(25, TypeConverters.networkTypeToInt(workSpec.constraints.a).toLong())
            statement.bindBlob(26, TypeConverters.triggersToBytes(workSpec.constraints.b))
            statement.bindLong(27, if (workSpec.constraints.c) 1 else 0)
            statement.bindLong(28, if (workSpec.constraints.d) 1 else 0)
            statement.bindLong(29, if (workSpec.constraints.e) 1 else 0)
            statement.bindLong(30, if (workSpec.constraints.f) 1 else 0)
            statement.bindLong(31, workSpec.constraints.g)
            statement.bindLong(32, workSpec.constraints.h)
            statement.bindBlob(33, TypeConverters.triggersToBlob(workSpec.constraints.i))
            statement.bindString(34, workSpec.id)
        }

        @JvmStatic
        fun showAlert(message: String) {
            // Returns quietly when no activity is registered or it is finishing or destroyed,
            // because a dialog cannot attach to a closing window.
            val activity = currentActivity ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            // BadTokenException is swallowed because the window can still go away between the
            // check above and show.
            try {
                val alertBuilder = DialogBuilder(activity, R.style.CustomAlertDialogTheme)
                val params = alertBuilder.params as DialogParams
                params.iconId = R.mipmap.ic_launcher
                params.title = activity.getString(R.string.app_name)
                params.message = message
                alertBuilder.setOkListener(NoopListener(11))
                alertBuilder.show()
            } catch (e: WindowManager.BadTokenException) {}
        }

        @JvmStatic
        fun showSnackbar(message: String) {
            // The content view is normally present, so the message bar is used and the toast
            // fallback runs only when findViewById returns null.
            currentActivity!!.findViewById<View>(android.R.id.content)?.let {
                MessageBar.make(it, message).show()
                return
            }
            // Cancelling the previous toast stops repeated messages from queueing behind one
            // another.
            toast?.cancel()
            toast = Toast.makeText(currentActivity, message, Toast.LENGTH_LONG).also { it.show() }
        }

        fun dismissProgressDialog() {
            val activity = currentActivity
            // Dismissing is skipped for a finishing or destroyed activity.
            // IllegalArgumentException is also caught for when the dialog's window is already
            // detached.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                try {
                    progressDialog?.let { if (it.isShowing) it.dismiss() }
                } catch (e: IllegalArgumentException) {}
            }
        }

        /**
         * Creates a kind-13 instance, whose get reads the else branch, and as a side effect makes
         * the given activity the target of every later UI helper.
         */
        @JvmStatic
        fun forActivity(activity: Activity) = SharedHelper(13).also { currentActivity = activity }

        /**
         * Returns false only for the eight hop-by-hop names, compared case-insensitively. For
         * example, "keep-alive" gives false and "Content-Type" gives true. A null name matches
         * none of them and gives true.
         */
        fun isNotHopByHopHeader(headerName: String?) = !headerName.equals("Connection", ignoreCase = true) && !headerName.equals("Keep-Alive", ignoreCase = true) && !headerName.equals("Proxy-Authenticate", ignoreCase = true) && !headerName.equals("Proxy-Authorization", ignoreCase = true) && !headerName.equals("TE", ignoreCase = true) && !headerName.equals("Trailers", ignoreCase = true) && !headerName.equals("Transfer-Encoding", ignoreCase = true) && !headerName.equals("Upgrade", ignoreCase = true)
    }
}
