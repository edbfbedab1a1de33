/*
 * Runs one of many unrelated callbacks from a single Runnable: the kind code fixed at construction
 * picks a branch of run(), which casts payload and target to that branch's types and acts on them.
 * The three constructors differ only in argument order, and the second fixes kind to 1. Branches
 * cover task completions and continuations, job-service callbacks, dialog display, work
 * scheduling, service binding and request timeouts, sign-in results, ad loading and billing
 * timeouts. A kind that does not match the objects passed in fails with ClassCastException when
 * run() executes, not at construction. payload is a var, and within this class only kind 3
 * reassigns it.
 */
package app.brivivan.ui

import android.app.job.JobParameters
import android.graphics.Typeface
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import android.util.Log
import android.view.View

import com.google.android.gms.cloudmessaging.zzt
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.internal.ads.ct
import com.google.android.gms.internal.measurement.gc
import com.google.android.gms.internal.measurement.hc_2
import com.google.android.gms.internal.measurement.m5
import com.google.android.gms.internal.measurement.qc_2
import com.google.android.gms.internal.measurement.tc_2
import com.google.android.gms.internal.measurement.u5_2
import com.google.android.gms.internal.measurement.zb
import com.google.android.gms.internal.measurement.zzaeh
import com.google.android.gms.internal.play_billing.zzca
import com.google.android.gms.internal.play_billing.zzjs
import com.google.android.gms.signin.internal.zak
import com.google.android.gms.tasks.RuntimeExecutionException

import unnamed.AddCoopNumberDialog
import unnamed.AnalysisEngine

import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.EmptyCoroutineContext

import app.ui.f4_2

class TaskRunnable : Runnable {
    /**
     * Branch selector for run(). Any value outside 0..28 falls into the final else branch, which
     * treats payload as a Future.
     */
    @JvmField
    val kind: Int
    /**
     * Main argument of the selected branch. Kind 3 overwrites it with each next runnable it pulls
     * from the queue.
     */
    @JvmField
    var payload: Any?
    @JvmField
    val target: Any?

    // Основной конструктор для большинства случаев (flag не используется)
    constructor(kind: Int, payload: Any?, target: Any?, flag: Boolean) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    // Конструктор для kind == 1
    constructor(owner: io.grpc.okhttp.internal.e_2?, task: com.google.android.gms.measurement.internal.d_2?, callback: Runnable?) {
        // owner is accepted but not stored. Only task and callback are kept, and they are read
        // back by the kind 1 branch.
        this.kind = 1
        this.payload = task
        this.target = callback
    }

    // Конструктор с обратным порядком: target идёт первым
    constructor(target: Any?, kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    // Находит WorkSpec по id и начинает отслеживать его ограничения
    private fun trackConstraints() {
        // Takes the id from payload and looks it up while holding processor.k, so the lookup is
        // serialized with other code that locks the same object.
        val scheduler = target as t2.b_2
        val processor = scheduler.a.f
        val workSpecId = payload as String?
        val workSpec = synchronized(processor.k) {
            processor.c(workSpecId)?.a
        }
        // Unknown ids and specs whose j equals androidx.work.e_2.j are skipped. Otherwise the spec
        // and the job from o_2.a are both stored under the key from z8.t1_2.l, inside scheduler.c,
        // so other holders of that lock see both updates together.
        if (workSpec != null && androidx.work.e_2.j != workSpec.j) {
            synchronized(scheduler.c) {
                scheduler.f.put(z8.t1_2.l(workSpec), workSpec)
                val job = androidx.work.impl.constraints.o_2.a(
                    scheduler.h,
                    workSpec,
                    (scheduler.b as v2.b_2).b as le.r_2,
                    scheduler
                )
                scheduler.g.put(z8.t1_2.l(workSpec), job)
            }
        }
    }

    // Разбирает входящее сообщение и один раз уведомляет клиента, если что-то изменилось
    private fun processUpdateMessage() {
        val source = payload as s8.b_2
        // Returns without doing anything when source.b is null. A non-null value of another type
        // throws here instead.
        val client = source.b as m5? ?: return
        val message = target as u5_2
        // A message that fails to parse is dropped silently, and no listener is notified.
        val parsed = try {
            hc_2.u(message.b as ByteArray?, com.google.android.gms.internal.measurement.q0_2.b)
        } catch (e: zzaeh) {
            return
        }
        var notified = false
        // The name list is re-read and rechecked on every listener's pass. The notified flag still
        // limits the client callback to one call for the whole message.
        for (listener in (client.c as qc_2).f as CopyOnWriteArrayList<*>) {
            val names = parsed.t()
            val registry = gc.i
            var changed = false
            if (names != null && !names.isEmpty()) {
                for (name in names) {
                    val entry = (registry.b as ConcurrentHashMap<*, *>)[name] as zb?
                    if (entry != null) {
                        val store = entry.a as gc
                        // A registered store with e unset counts as a change. A store with e set
                        // only gets its pending value cleared, and that does not count as a
                        // change.
                        if (!store.e) {
                            changed = true
                        } else {
                            val pending = store.a
                            if (pending != null
                                && (pending.a || (pending.e as com.google.android.gms.internal.ads.p3_2).a == 3 || store.h.W())) {
                                // The condition is tested again under the store's lock because
                                // store.a may change between the unlocked check and the lock. The
                                // counter in store.g is incremented only by the thread that
                                // actually clears the value.
                                synchronized(store) {
                                    val current = store.a
                                    if (current != null
                                        && (current.a || (current.e as com.google.android.gms.internal.ads.p3_2).a == 3 || store.h.W())) {
                                        store.a = null
                                        (store.g.b as AtomicInteger).incrementAndGet()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // For example, with three listeners and one changed name, tc_2.a() runs once, on the
            // first listener's pass, and the later passes skip it.
            if (changed && !notified) {
                (client.b as tc_2).a()
                notified = true
            }
        }
    }

    /**
     * Each branch casts payload and target to its own expected types. A wrong pairing throws
     * ClassCastException here, before any work is done.
     */
    override fun run() {
        when (this.kind) {
            0 -> {
                val connection = target as w2_2
                // c.d is cleared before the result code is examined, on both paths.
                connection.c.d = null
                // Code 7777 schedules this same runnable, wrapped as af.d_2(22, this), after the
                // delay returned by z_2.Z.a(null) in milliseconds. Any other code calls c.I() at
                // once.
                if ((payload as ConnectionResult).b == 7777) {
                    if (connection.c.g == null) {
                        // The single-thread scheduler is created lazily and then reused by later
                        // schedules on the same connection.
                        connection.c.g = Executors.newScheduledThreadPool(1)
                    }
                    connection.c.g.schedule(af.d_2(22, this), z_2.Z.a(null) as Long, TimeUnit.MILLISECONDS)
                } else {
                    connection.c.I()
                }
            }
            1 -> {
                val task = payload as com.google.android.gms.measurement.internal.d_2
                val future = target as Runnable?
                task.V()
                task.d().t()
                // The list is created on first use. The callback is appended before q() runs, so
                // q() already sees it.
                if (task.p == null) {
                    task.p = ArrayList()
                }
                task.p.add(future)
                task.q()
            }
            2 -> {
                val service = payload as io.grpc.okhttp.internal.e_2
                val params = target as JobParameters?
                Log.v("FA","[sgtm] AppMeasurementJobService processed last Scion upload request.")
                (service.b as a3_2).c(params)
            }
            3 -> {
                val self = target as ne.f_2
                val queue = self.d
                // p counts the tasks finished in this pass. A task that throws is reported through
                // le.v_2.k, and the loop carries on with the next task.
                var p = 0
                do {
                    try {
                        (payload as Runnable).run()
                    } catch (e: Throwable) {
                        le.v_2.k(e, EmptyCoroutineContext)
                    }
                    // h0() supplies the next runnable. A null result ends the loop and returns.
                    val nextTask = self.h0()
                    if (nextTask != null) {
                        payload = nextTask
                        val t = p + 1
                        // после 16 задач подряд уступаем диспетчеру, если он этого требует
                        if (t < 16 || !queue.f0(self)) {
                            p = t
                        } else {
                            // The pending task is already stored in payload, so handing this
                            // runnable to d0 keeps that task queued. For example, once the 16th
                            // task finishes, t becomes 16, and if f0 returns true the 17th task
                            // runs in a later pass.
                            queue.d0(self, this)
                            return
                        }
                    } else {
                        return
                    }
                } while (true)
            }
            4 -> {
                val defaultTypeface = payload as io.grpc.okhttp.internal.e_2
                // A null callback makes this branch a no-op. A null typeface is passed to the
                // callback unchanged.
                val actualTypeface = target as Typeface?
                val callback = defaultTypeface.b as i0.k?
                callback?.onFontRetrieved(actualTypeface)
            }
            5 -> {
                val action = payload as o0.e_2
                // target may be null and is handed to accept as is.
                action.accept(target)
            }
            6 -> {
                try {
                    // Any exception while building or showing the dialog is logged under the tag
                    // webservice and then swallowed.
                    val dialog = AddCoopNumberDialog()
                    val dialogBundle = Bundle()
                    // The country code is read from AnalysisEngine when this runs, not when the
                    // runnable is created.
                    dialogBundle.putString("Country", AnalysisEngine.countryCode)
                    dialogBundle.putString("NumberToCoop", payload as String?)
                    dialog.setArguments(dialogBundle)
                    dialog.show(target as androidx.fragment.app.FragmentManager, "dialog")
                } catch (e2: Exception) {
                    Log.e("webservice", "Exception object: $e2")
                }
            }
            7 -> {
                val logger = androidx.work.u_2.e()
                val request = payload as u2.p_2
                // The request's a is logged before the request is passed to target.a.c.
                logger.a(q2.a_2.e, "Scheduling work " + request.a)
                (target as q2.a_2).a.c(request)
            }
            8 -> {
                val owner = target as f4_2?
                val iterator = (payload as ArrayList<*>).iterator()
                // непустой список всегда приводит к исключению
                if (iterator.hasNext()) {
                    if (iterator.next() != null) {
                        throw ClassCastException()
                    }
                    if ((owner!!.c as pf.s2_2).M()) {
                        throw NullPointerException()
                    }
                    throw NullPointerException()
                }
            }
            9 -> {
                val owner = target as r.f_2
                owner.b_4.d(payload as Bundle?)
            }
            10 -> {
                val tracker = l3.v_2.a()
                y3.l_2.a()
                // The flags tracker.d and listener.b.b are set before the draw listener is
                // detached, and listener.b.a is cleared last.
                tracker.d.set(true)
                val listener = target as r3.d_2
                listener.b.b = true
                val view: View = listener.a
                view.getViewTreeObserver().removeOnDrawListener(payload as r3.d_2)
                listener.b.a.clear()
            }
            11 -> {
                val loadAdParams = payload as s4.d_2
                val adChain = target as z4.a2_2?
                try {
                    // Only RemoteException is caught here, and it is logged. Any other exception
                    // propagates to the caller of run().
                    loadAdParams.b.v1(
                        z4.q2_2.a(loadAdParams.a, adChain)
                    )
                } catch (e_remote: RemoteException) {
                    e5.h_2.d("Failed to load ad.", e_remote)
                }
            }
            12 -> {
                val adParams = target as s4.f_2
                val view = payload as s4.j_2
                try {
                    // Only IllegalStateException is caught, and it is reported through ct under
                    // the label BaseAdView.loadAd.
                    view.a.b(adParams.a)
                } catch (e_state: IllegalStateException) {
                    ct.a(view.getContext()).c("BaseAdView.loadAd", e_state)
                }
            }
            13 -> {
                val task = payload as s6.n_2
                val self = target as s6.j_2
                // When the task's d flag is set, self.d.p() runs and the continuation self.c is
                // not called at all.
                if (task.d) {
                    self.d.p()
                } else {
                    val result = try {
                        self.c.l(task)
                    } catch (e: RuntimeExecutionException) {
                        // A RuntimeExecutionException is unwrapped when its cause is an Exception,
                        // so self.d receives the underlying failure. Otherwise the wrapper itself
                        // is passed on.
                        if (e.cause is Exception) {
                            self.d.o(e.cause as Exception)
                        } else {
                            self.d.o(e)
                        }
                        return
                    } catch (e_exc: Exception) {
                        self.d.o(e_exc)
                        return
                    }
                    self.d.m(result)
                }
            }
            14 -> {
                val self = target as s6.j_2
                val continuationTask = try {
                    self.c.l(payload as s6.n_2?) as s6.n_2?
                } catch (e: RuntimeExecutionException) {
                    if (e.cause is Exception) {
                        self.d.o(e.cause as Exception)
                    } else {
                        self.d.o(e)
                    }
                    return
                } catch (e_exc: Exception) {
                    self.d.o(e_exc)
                    return
                }
                // A null result from the continuation fails self through q, and no listeners are
                // attached.
                if (continuationTask == null) {
                    self.q(NullPointerException("Continuation returned null"))
                    return
                }
                val taskExecutor = s6.h_2.b
                // self is passed to e, d and a of the returned task, each time with the executor
                // s6.h_2.b.
                continuationTask.e(taskExecutor, self)
                continuationTask.d(taskExecutor, self)
                continuationTask.a(taskExecutor, self)
            }
            15 -> {
                val self = target as s6.k
                // The listener is read and called while holding self.c, so code that takes the
                // same lock cannot replace it mid-call. A null listener makes this a no-op.
                synchronized(self.c) {
                    val listener = self.d as s6.c_2?
                    listener?.e(payload as s6.n_2?)
                }
            }
            16 -> {
                val self = target as s6.k
                synchronized(self.c) {
                    val listener = self.d as s6.d_2?
                    if (listener != null) {
                        val currentTask = payload as s6.n_2
                        val result = currentTask.h()
                        // The result of h() goes through w5.q_2.h before it reaches the listener.
                        w5.q_2.h(result)
                        listener.q(result)
                    }
                }
            }
            17 -> {
                val self = target as s6.k
                synchronized(self.c) {
                    val listener = self.d as s6.e_2?
                    listener?.a((payload as s6.n_2).i())
                }
            }
            18 -> {
                val self = target as s6.k
                val nextTask = try {
                    val continuationWrapper = self.c as s6.f_2
                    continuationWrapper.i((payload as s6.n_2).i())
                } catch (e: RuntimeExecutionException) {
                    if (e.cause is Exception) {
                        self.q(e.cause as Exception)
                    } else {
                        self.q(e)
                    }
                    return
                } catch (e_cancelled: CancellationException) {
                    self.f()
                    return
                } catch (e_exc: Exception) {
                    self.q(e_exc)
                    return
                }
                val taskExecutor = s6.h_2.b
                if (nextTask == null) {
                    self.q(NullPointerException("Continuation returned null"))
                    return
                }
                nextTask.e(taskExecutor, self)
                nextTask.d(taskExecutor, self)
                nextTask.a(taskExecutor, self)
            }
            19 -> {
                val task = payload as s6.n_2
                try {
                    val callable = target as Callable<*>
                    task.m(callable.call())
                } catch (e_exc: Exception) {
                    task.o(e_exc)
                } catch (e_throwable: Throwable) {
                    task.o(RuntimeException(e_throwable))
                }
            }
            20 -> trackConstraints()
            21 -> {
                val connection = payload as t5.h_2
                val service = target as IBinder?
                synchronized(connection) {
                    // A null binder fails the connection with a message, and no proxy is stored.
                    if (service == null) {
                        connection.a("Null service connection")
                    } else {
                        try {
                            connection.c = f4_2(service)
                        } catch (e_remote: RemoteException) {
                            // A RemoteException while building the proxy fails the connection and
                            // returns before the state change and the executor call below.
                            connection.a(e_remote.message)
                            return
                        }
                        // State 2 is set only after the proxy is stored. Only then is
                        // t5.g_2(connection, 0) submitted to the executor in f.c.
                        connection.a = 2
                        (connection.f.c as ScheduledExecutorService).execute(t5.g_2(connection, 0))
                    }
                }
            }
            22 -> {
                val connection = payload as t5.h_2
                val request = target as t5.i_2

                synchronized(connection) {
                    // If the request id is no longer in connection.e, nothing happens. Otherwise
                    // the entry is removed, failed with zzt, and then connection.c() is called.
                    val pending = connection.e.get(request.a) as t5.i_2?
                    if (pending != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + request.a)
                        connection.e.remove(request.a)
                        pending.b(zzt("Timed out waiting for response", null))
                        connection.c()
                    }
                }
            }
            23 -> {
                val result = payload as ConnectionResult
                val self = target as c5.p_2
                val apiClient = self.c as com.google.android.gms.common.api.c_2
                // If there is no entry in j for self.d, the result is ignored entirely.
                val clientApi = (self.g as v5.e_2).j.get(self.d as v5.b_2?) as v5.m_2?

                if (clientApi != null) {
                    val code = result.b
                    // Code 0 sets self.b. Then, if l() is true, the stored accessor and scopes are
                    // passed to k, which is skipped when the accessor is null; otherwise k(null,
                    // a()) is called. Any non-zero code is passed straight to clientApi.m.
                    if (code == 0) {
                        self.b = true
                        if (apiClient.l()) {
                            if (self.b) {
                                val accountAccessor = self.e as w5.g_2?
                                if (accountAccessor != null) {
                                    apiClient.k(accountAccessor, self.f as Set<*>?)
                                }
                            }
                        } else {
                            try {
                                apiClient.k(null, apiClient.a())
                            } catch (e_sec: SecurityException) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e_sec)
                                apiClient.b("Failed to get service from broker.")
                                clientApi.m(ConnectionResult(10, null, null), null)
                            }
                        }
                    } else {
                        clientApi.m(result, null)
                    }
                }
            }
            24 -> processUpdateMessage()
            25 -> {
                val self = target as v5.x_2
                val signInResult = payload as zak
                val connectionResult = signInResult.b
                // Every path through this branch ends with self.g.f(), including the early return
                // after a resolve-account failure.
                if (connectionResult.b == 0) {
                    val accountStatusResponse = signInResult.c
                    w5.q_2.h(accountStatusResponse)
                    val resolveAccountResponse = accountStatusResponse.c
                    if (resolveAccountResponse.b != 0) {
                        val errorMessage = resolveAccountResponse.toString()
                        val exception = Exception()
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: $errorMessage", exception)
                        self.h.g(resolveAccountResponse)
                        self.g.f()
                        return
                    }
                    val googleApiManager = self.h
                    val account = accountStatusResponse.b
                    // Локальный интерфейс, если он есть, иначе прокси поверх IBinder
                    val iAccountAccessor: w5.g_2? = if (account == null) null else {
                        val iInterface: IInterface? = account.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
                        if (iInterface is w5.g_2) {
                            iInterface
                        } else {
                            w5.b0_2(account, "com.google.android.gms.common.internal.IAccountAccessor", 1)
                        }
                    }

                    val scopeSet = self.e
                    // A missing accessor or scope set is reported to g as a ConnectionResult with
                    // code 4.
                    if (iAccountAccessor == null || scopeSet == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", Exception())
                        googleApiManager.g(ConnectionResult(4, null, null))
                    } else {
                        // The accessor and scopes are stored whether or not b is set. k is called
                        // only when b is true.
                        googleApiManager.e = iAccountAccessor
                        googleApiManager.f = scopeSet
                        if (googleApiManager.b) {
                            (googleApiManager.c as com.google.android.gms.common.api.c_2).k(iAccountAccessor, scopeSet)
                        }
                    }
                } else {
                    self.h.g(connectionResult)
                }
                self.g.f()
            }
            26 -> {
                val task = payload as x2.a_2
                val flowEmitter = target as androidx.work.impl.m_2
                val zzjsEnum = zzjs.EXECUTE_ASYNC_TIMEOUT
                val kResult = x2.t_2.k
                // t is called with 9, EXECUTE_ASYNC_TIMEOUT and x2.t_2.k, and the same k is then
                // emitted through flowEmitter.m along with zzca.w().
                task.t(9, zzjsEnum, kResult)
                flowEmitter.m(kResult, zzca.w())
            }
            27 -> {
                val task = payload as x2.a_2
                val billingResult = target as x2.c_2?
                if (task.f.c as io.grpc.okhttp.internal.e_2? != null) {
                    (task.f.c as io.grpc.okhttp.internal.e_2).l(billingResult, null)
                } else {
                    // Without a listener at task.f.c, the billing result is dropped and only this
                    // line is logged.
                    com.google.android.gms.internal.play_billing.m_2.i(
                        "BillingClient",
                        "No valid listener is set in BroadcastManager",
                    )
                }
            }
            28 -> {
                val task = payload as x2.a_2
                val flowEmitter = target as u_2
                val zzjsEnum = zzjs.EXECUTE_ASYNC_TIMEOUT
                val kObject = x2.t_2.k
                // t is called with 3, EXECUTE_ASYNC_TIMEOUT and x2.t_2.k.
                task.t(3, zzjsEnum, kObject)
            }
            else -> {
                val adStatsFuture = payload as Future<*>

                // This acts only while the future is still pending: it cancels the future with
                // interruption, logs, and then runs the optional runnable from target. For
                // example, a future that has already completed is left alone, and the runnable
                // does not run.
                if (!adStatsFuture.isDone && !adStatsFuture.isCancelled) {
                    val adStatsRunnable = target as Runnable?
                    adStatsFuture.cancel(true)
                    com.google.android.gms.internal.play_billing.m_2.i("BillingClient", "Async task is taking too long, cancel it!")
                    adStatsRunnable?.run()
                }
            }
        }
    }
}
