/*
 * Packs many small deferred jobs into one Runnable. Each constructor stores a kind and two
 * payloads, and run casts b and c to the types that kind expects, so a payload of the wrong type
 * fails with ClassCastException only when the job runs. Kinds 0 and 16 serve z_2: they run a
 * queued task and then call z_2.a in a finally block, so the next task starts even if this one
 * throws. Other kinds settle futures, lazy providers, fragment operations, experiments, and ad or
 * consent steps. Any kind without its own branch runs b on the current thread, using the priority
 * and policy held in c.
 */
package androidx.room

import abt.ExperimentInfo
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import android.util.Log
import androidx.fragment.app.strictmode.Violation
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import app.ui.ConsentManager
import callbacks.ResultListener
import campaigns.ExperimentPayload
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.vp
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.abt.AbtException
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import com.vungle.ads.internal.persistence.FilePreferences
import components.DeferredProvider
import components.LazySetProvider
import config.FeatureFlags
import db.PerfPreferenceCache
import dispatch.EventLogger
import dispatch.PendingEvent
import effects.EffectsCoordinator
import effects.FragmentOperation
import events.EventDispatcher
import experiments.ExperimentTracker
import fonts.FontLoadCallback
import handlers.ResultHandler
import inject.ValueProvider
import logging.DebugLog
import model.WorkId
import obvovia.brivivan.MainActivity
import obvovia.brivivan.OnboardingActivity
import perfdata.TraceRecord
import perfdata.TraceRecordBuilder
import scheduling.WorkStopper
import threading.ThreadSettings
import unnamed.NumberListFragment
import transport.DeliveryContext
import transport.DeliveryRuntime
import java.io.File
import java.util.Date
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean

// Runnable whose work is chosen by the kind stored in a, acting on b and c.
class y_2 : Runnable {
    @JvmField val a: Int
    @JvmField val b: Any?
    @JvmField val c: Any?

    constructor(b: com.google.common.util.concurrent.b0_2, c: ListenableFuture<*>, tag: Int) {
        this.a = 5
        this.b = b
        this.c = c
    }

    constructor(b: Any?, a: Int, c: Any?) {
        this.a = a
        this.b = b
        this.c = c
    }

    /**
     * Arguments come in the order c, b, a. z_2 calls this form as y_2(this, command, 16), which
     * makes c the z_2 and b the task, matching kind 16. The constructor above serves kind 0
     * through y_2(command, 0, this).
     */
    constructor(c: Any?, b: Runnable?, a: Int) {
        this.a = a
        this.c = c
        this.b = b
    }

    /**
     * Fixes the kind at 9: b is the list of pending operations and c is the one to finish.
     */
    constructor(b: ArrayList<*>, c: FragmentOperation, coordinator: EffectsCoordinator?) {
        this.a = 9
        this.b = b
        this.c = c
    }

    override fun run() {
        when (a) {
            0 -> {
                val task = b as Runnable
                val serialExecutor = c as z_2
                // The finally block hands control back to z_2 even when the task throws. Without
                // it, d would stay set, and no later task in the queue would ever be started.
                try {
                    task.run()
                } finally {
                    serialExecutor.a()
                }
            }
            1 -> {
                val processor = b as androidx.work.impl.d_2
                val workId = c as WorkId
                // Each listener in j is called with workId and false while processor.k is held.
                // The size is read once, before the loop starts.
                synchronized(processor.k) {
                    val listeners = processor.j
                    val size = listeners.size
                    var i = 0
                    while (i < size) {
                        val listener = listeners[i]
                        i++
                        (listener as androidx.work.impl.a_2).e(workId, false)
                    }
                }
            }
            2 -> {
                val database = b as WorkDatabase
                val workUtil = c as WorkManagerImpl
                val queries = database.workSpecDao()
                // Every unfinished work id from the DAO goes through the same g_2.a call that kind
                // 3 makes for a single id.
                for (id in queries.getAllUnfinishedWork()) {
                    androidx.work.impl.utils.g_2.a(workUtil, id)
                }
            }
            3 -> {
                val workUtil = b as WorkManagerImpl
                // The UUID is turned into its string form, the same form that kind 2 passes to
                // g_2.a.
                val s = (c as UUID).toString()
                androidx.work.impl.utils.g_2.a(workUtil, s)
            }
            4 -> {
                com.vungle.ads.internal.load.k.a(b as com.vungle.ads.internal.load.l_2, c as Throwable)
            }
            5 -> {
                val aggregate = b as com.google.common.util.concurrent.b0_2
                val future = c as ListenableFuture<*>
                try {
                    // A cancelled input first clears aggregate.l and then calls cancel(false),
                    // which requests cancellation without interrupting a running thread.
                    if (future.isCancelled) {
                        aggregate.l = null
                        aggregate.cancel(false)
                    } else {
                        // An ExecutionException is unwrapped so that s receives the underlying
                        // cause. Runtime exceptions and errors are passed to s as they are.
                        try {
                            com.google.common.util.concurrent.k0_2.b(future)
                        } catch (e: ExecutionException) {
                            aggregate.s(e.cause)
                        } catch (e: RuntimeException) {
                            aggregate.s(e)
                        } catch (e: Error) {
                            aggregate.s(e)
                        }
                    }
                } finally {
                    // r(null) runs in every outcome: cancelled, failed or completed.
                    aggregate.r(null)
                }
            }
            6 -> {
                val aggregate = b as com.google.common.util.concurrent.b0_2
                val futures = c as Collection<*>
                // The whole collection is passed to r, whereas kind 5 passes null after handling
                // one future.
                aggregate.r(futures)
            }
            7 -> {
                val dispatcher = b as EventDispatcher
                val countDownLatch = c as CountDownLatch
                try {
                    val holder = dispatcher.transportHolder
                    val priority = Priority.HIGHEST
                    (holder.a as DeliveryContext).withPriority(priority).let { context ->
                        DeliveryRuntime.getInstance().scheduler.schedule(context, 1)
                    }
                } catch (e: Exception) {
                }
                // The latch is counted down outside the try, and any scheduling exception is
                // swallowed. So a thread waiting on the latch is released whether or not
                // scheduling succeeded.
                countDownLatch.countDown()
            }
            8 -> {
                val cache = b as PerfPreferenceCache
                val context = c as Context?
                if (cache.preferences == null && context != null) {
                    cache.preferences = context.getSharedPreferences(
                        "FirebasePerfSharedPrefs",
                        0
                    )
                }
            }
            9 -> {
                val operations = b as ArrayList<Any?>
                val operation = c as FragmentOperation
                // The contains check makes this a one-time step. If the operation was already
                // removed from the list, its final state is not applied to the view again.
                if (operations.contains(operation)) {
                    operations.remove(operation)
                    val view = operation.fragment.f0_3
                    val finalState = operation.finalState
                    finalState.a(view)
                }
            }
            10 -> {
                val name = b as String
                val violation = c as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $name", violation)
                // After logging, the violation is rethrown, so the thread running this job ends
                // with it.
                throw violation
            }
            11 -> {
                val file = b as File
                val values = c as HashMap<String, Any>
                FilePreferences.a(file, values)
            }
            12 -> {
                val trace = b as AppStartTrace
                val builder = c as TraceRecordBuilder
                // The record is built only when the job runs, then passed to trace.b.c with the
                // FOREGROUND_BACKGROUND state.
                trace.b.c(builder.build() as TraceRecord, ApplicationProcessState.FOREGROUND_BACKGROUND)
            }
            13 -> {
                val platform = b as com.vungle.ads.internal.platform.c_2
                val listener = c as ResultListener
                com.vungle.ads.internal.platform.c_2.a(platform, listener)
            }
            14 -> {
                val callback = b as FontLoadCallback
                callback.onFontRetrieved(c as Typeface)
            }
            15 -> {
                val file = b as File
                val data = c as String
                com.vungle.ads.internal.session.b_2.a(file, data)
            }
            16 -> {
                val serialExecutor = c as z_2
                val task = b as Runnable
                try {
                    task.run()
                } finally {
                    serialExecutor.a()
                }
            }
            17 -> {
                val view = b as com.vungle.ads.internal.ui.view.n_2
                val action = c as String
                com.vungle.ads.internal.ui.x_2.a(view, action)
            }
            18 -> {
                val logger = b as EventLogger
                val event = c as PendingEvent
                logger.log(event.payload, event.state)
            }
            19 -> {
                val value = b as String
                val handler = c as ResultHandler
                com.vungle.ads.internal.util.p_2.a(value, handler)
            }
            20 -> {
                val service = b as JobInfoSchedulerService
                val params = c as JobParameters
                // Passing false to jobFinished tells the scheduler the job does not need to be
                // rescheduled.
                service.jobFinished(params, false)
            }
            21 -> {
                val tracker = b as ExperimentTracker
                val payload = c as ExperimentPayload
                try {
                    DebugLog.debug("Updating active experiment: " + payload.toString())
                    val registry = tracker.abTesting
                    val info = ExperimentInfo(
                        payload.experimentId,
                        payload.variantId,
                        payload.triggerEvent,
                        Date(payload.experimentStartTimeMillis),
                        payload.triggerTimeoutMillis,
                        payload.timeToLiveMillis
                    )
                    // prepare runs before validation, and validation sees the full map, including
                    // triggerEvent. Only the copy that is registered has that key removed and is
                    // rebuilt through fromMap.
                    registry.prepare()
                    ExperimentInfo.validate(info.toMap())
                    val list = ArrayList<ExperimentInfo>()
                    val map = info.toMap()
                    map.remove("triggerEvent")
                    list.add(ExperimentInfo.fromMap(map))
                    registry.addExperiments(list)
                } catch (e: AbtException) {
                    Log.e(
                        "FIAM.Headless",
                        "Unable to set experiment as active with ABT, missing analytics?\n" + e.message
                    )
                }
            }
            22 -> {
                val consentManager = b as ConsentManager
                val activity = c as Activity?
                try {
                    // Consent is gathered only for an activity that exists and is neither
                    // finishing nor destroyed. Any exception, whether from these checks or from
                    // gatherConsent, is swallowed.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        Log.d("AdStrategy", "UMP retry ${consentManager.retryCount}/2")
                        consentManager.gatherConsent(activity)
                    }
                } catch (e: Exception) {
                }
            }
            23 -> {
                val displayList = b as NumberListFragment
                val mainActivity = c as MainActivity
                // The interstitial is shown only when the flag is on and j returns false for
                // displayList.Z().
                if (FeatureFlags.getInstance().getBoolean("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER") && !com.bumptech.glide.f_2.j(displayList.Z())) {
                    val value = 100L
                    mainActivity.scheduleFollowup(value)
                }
            }
            24 -> {
                val logScreen = b as obvovia.brivivan.Log
                val number = c as String
                // The lookup happens only when C() is true and m() is not null; otherwise the
                // number is dropped.
                if (logScreen.C() && logScreen.m() != null) {
                    logScreen.lookupNumber(number)
                }
            }
            25 -> {
                val activity = b as OnboardingActivity
                val skipped = c as AtomicBoolean
                // compareAndSet lets only one run move the flag from false to true. So the event
                // is logged and the page changed at most once per flag, even if this job runs
                // again.
                if (skipped.compareAndSet(false, true)) {
                    val bundle = Bundle().apply { putString("motivo", "timeout") }
                    activity.logEvent(bundle, "ONB_VALUE_SKIPPED")
                    val adapter = activity.pagerAdapter
                    // When there is no adapter, only the adapter update is skipped. The step
                    // change and the buttons update below still run.
                    if (adapter != null) {
                        adapter.allSetShown = true
                        // Only the single item at the pager's current position is redrawn.
                        adapter.notifyItemRangeChanged(activity.pager.currentItem, 1, null)
                    }
                    activity.goToPage(activity.allSetPage)
                    activity.updateButtons(activity.allSetPage)
                }
            }
            26 -> {
                val holder = b as vp
                val token = c as androidx.work.impl.j_2
                (holder.c as WorkStopper).stopWork(token, 3)
            }
            27 -> {
                val deferred = b as DeferredProvider
                val provider = c as ValueProvider
                // A second call fails here, because by then delegate no longer equals
                // NOT_PROVIDED.
                if (deferred.delegate !== DeferredProvider.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // One locked step takes and clears the waiting handler and sets the delegate. The
                // handler is then called outside the lock with the new provider.
                val handler = synchronized(deferred) {
                    val current = deferred.handler
                    deferred.handler = null
                    deferred.delegate = provider
                    current
                }
                handler.handle(provider)
            }
            28 -> {
                val setProvider = b as LazySetProvider
                val provider = c as ValueProvider
                synchronized(setProvider) {
                    // Until values exists, the provider waits in pendingProviders. After that, its
                    // value is fetched at once and added. Both branches run under the set
                    // provider's lock.
                    if (setProvider.values == null) {
                        setProvider.pendingProviders.add(provider)
                    } else {
                        setProvider.values.add(provider.get())
                    }
                }
            }
            else -> {
                val settings = c as ThreadSettings
                val task = b as Runnable
                // The priority and StrictMode policy apply to the current thread and stay on it
                // after task returns. When threadPolicy is null, only the priority changes.
                Process.setThreadPriority(settings.priority)
                settings.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                task.run()
            }
        }
    }
}
