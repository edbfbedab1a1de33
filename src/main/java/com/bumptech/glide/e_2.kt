/*
 * Blocking waits on Task values, combining and pre-completed Task creation, closing resources by
 * their runtime type, notification icon setup, reactive error routing and dp-to-pixel conversion,
 * all as static helpers on an abstract base whose kind field changes toString and hashCode. The
 * await overloads share one pattern: check the calling thread, return at once for a finished task,
 * otherwise register one listener object for success, failure and completion, wait on the latch it
 * holds, then read the outcome through unwrapResult. whenAll builds on whenAllList, which builds
 * on taskFromResult for empty input.
 */
package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Looper

import unnamed.ObjectWrapper

import client.ClientSettings

import com.google.android.gms.common.api.c_2
import com.google.android.gms.common.api.f_2
import com.google.android.gms.common.api.g_2

import connection.ConnectionListener

import coroutines.SuspendFunction

import errors.ThrowableHelper

import helpers.ObjectHelper

import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.internal.util.ExceptionHelper

import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import logging.Logger2

import unnamed.NotificationBuilder

import obvovia.brivivan.R

import checks.Preconditions

import app.reactive.Scheduler

import resources.ResourceHandle

import app.brivivan.ui.TaskRunnable

import tasks.AllTasksCounter
import tasks.Task
import tasks.TaskExecutors
import tasks.TaskListCallable

/**
 * kind is fixed at construction and only read by toString and hashCode, where the value 10
 * switches both from Object's default to the subclass's simple name.
 */
abstract class e_2(@JvmField val kind: Int) {

    abstract fun dispatch(result: Int)

    abstract fun applyTypeface(newTypeface: Typeface?, animate: Boolean)

    open fun label(): String? {
        return null
    }

    open fun hint(): String? {
        return null
    }

    /**
     * Each callback is cast with a nullable cast, so null passes through, but a non-null argument
     * that is not a ConnectionListener throws ClassCastException before buildClient runs.
     */
    open fun buildLegacyClient(
        context: Context?,
        looper: Looper?,
        settings: ClientSettings?,
        options: Any?,
        connectionCallbacks: f_2?,
        failedListener: g_2?
    ): c_2 {
        return buildClient(
            context,
            looper,
            settings,
            options,
            connectionCallbacks as ConnectionListener?,
            failedListener as ConnectionListener?
        )
    }

    /**
     * The base version always throws, so any subclass reached through buildLegacyClient or
     * buildClient must override this.
     */
    open fun buildClient(
        context: Context?,
        looper: Looper?,
        settings: ClientSettings?,
        options: Any?,
        connectionCallbacks: ConnectionListener?,
        failedListener: ConnectionListener?
    ): c_2 {
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object {
        @JvmStatic
        fun await(task: Task?): Any? {
            // The thread checks run before the null check, so a null task passed on the main
            // thread fails with the thread message, not the null message.
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            val loop = Looper.myLooper()
            if (loop != null && Objects.equals(loop.thread.name, "GoogleApiHandler")) {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }
            Preconditions.checkNotNull(task, "Task must not be null")
            // A finished task skips listener registration and the latch entirely.
            if (task!!.isComplete) {
                return unwrapResult(task)
            }
            // The same object is registered as all three listeners; the wait below ends only when
            // one of those callbacks releases the CountDownLatch kept in its value.
            val callbackHub = ObjectWrapper(29.toByte())
            val executor = TaskExecutors.directExecutor
            task.addOnSuccessListener(executor, callbackHub)
            task.addOnFailureListener(executor, callbackHub)
            task.addOnCompleteListener(executor, callbackHub)
            (callbackHub.value as CountDownLatch).await()
            return unwrapResult(task)
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class, TimeoutException::class)
        fun await(task: Task?, timeout: Long, unit: TimeUnit): Any? {
            Preconditions.checkNotMainThread("Must not be called on the main application thread")
            val loop = Looper.myLooper()
            if (loop != null && Objects.equals(loop.thread.name, "GoogleApiHandler")) {
                throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
            }
            Preconditions.checkNotNull(task, "Task must not be null")
            Preconditions.checkNotNull(unit, "TimeUnit must not be null")
            if (task!!.isComplete) {
                return unwrapResult(task)
            }
            val callbackHub = ObjectWrapper(29.toByte())
            val executor = TaskExecutors.directExecutor
            task.addOnSuccessListener(executor, callbackHub)
            task.addOnFailureListener(executor, callbackHub)
            task.addOnCompleteListener(executor, callbackHub)
            // A false return means the timeout elapsed before the latch opened, which is turned
            // into TimeoutException; the task itself is left running.
            if ((callbackHub.value as CountDownLatch).await(timeout, unit)) {
                return unwrapResult(task)
            }
            throw TimeoutException("Timed out waiting for Task")
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun unwrapResult(task: Task): Any? {
            // Success is checked first, then cancellation, so a canceled task gives
            // CancellationException and any other unfinished-success case gives ExecutionException
            // wrapping task.exception.
            if (task.isSuccessful()) {
                return task.getResult()
            }
            if (task.isCanceled) {
                throw CancellationException("Task is already canceled")
            }
            throw ExecutionException(task.exception)
        }

        @JvmStatic
        fun submit(callable: Callable<*>?, executor: Executor): Task {
            Preconditions.checkNotNull(executor, "Executor must not be null")
            val taskCompletionSource = Task()
            executor.execute(TaskRunnable(19, taskCompletionSource, callable, false))
            return taskCompletionSource
        }

        @JvmStatic
        fun callScheduler(callable: Callable<*>): Scheduler {
            // A null result fails the requireNonNull check inside the try, so it goes through
            // ExceptionHelper.wrapOrThrow like any exception from call().
            try {
                val o: Any? = callable.call()
                ObjectHelper.requireNonNull(o, "Scheduler Callable result can't be null")
                return o as Scheduler
            } catch (throwable: Throwable) {
                throw ExceptionHelper.wrapOrThrow(throwable)
            }
        }

        @JvmStatic
        fun closeResource(resource: ResourceHandle?, throwable: Throwable?) {
            // A null resource is a no-op. When throwable is non-null, closing goes through
            // Logger2.close and any failure is attached to throwable as suppressed, keeping the
            // original error primary.
            if (resource != null) {
                if (throwable != null) {
                    try {
                        Logger2.close(resource)
                    } catch (suppressed: Throwable) {
                        ThrowableHelper.addSuppressed(throwable, suppressed)
                    }
                } else if (resource is AutoCloseable) {
                    resource.close()
                } else if (resource is ExecutorService) {
                    // The common ForkJoinPool is never shut down here; the method returns without
                    // touching it.
                    if (resource !== ForkJoinPool.commonPool()) {
                        var awaited: Boolean
                        var terminated: Boolean
                        terminated = resource.isTerminated()
                        if (terminated) return
                        // After shutdown the loop waits in one-day steps until termination. The
                        // first interrupt escalates to shutdownNow, later interrupts are ignored,
                        // and the interrupt flag is restored once the loop ends.
                        resource.shutdown()
                        var interrupted = false
                        do {
                            try {
                                awaited = resource.awaitTermination(1, TimeUnit.DAYS)
                                terminated = awaited
                            } catch (exception: InterruptedException) {
                                if (interrupted) continue
                                resource.shutdownNow()
                                interrupted = true
                            }
                            continue
                        } while (!terminated)
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                } else if (resource is TypedArray) {
                    resource.recycle()
                } else if (resource is MediaMetadataRetriever) {
                    resource.release()
                } else {
                    // Any type not matched above throws IllegalArgumentException.
                    if ((resource as Any) !is MediaDrm) throw IllegalArgumentException()
                    (resource as Any as MediaDrm).release()
                }
            }
        }

        @JvmStatic
        fun setNotificationIcon(context: Context?, builder: NotificationBuilder?): NotificationBuilder? {
            try {
                // Null context or builder returns the builder unchanged; the outer catch also
                // returns it, so callers always get the same builder back.
                if (context == null || builder == null) return builder
                // The color is set before icon loading, so a failure while loading the icon still
                // leaves the color applied.
                builder.color = context.getColor(R.color.colorPrimary)
                var bitmap: Bitmap? = null
                try {
                    val drawable = context.getDrawable(R.mipmap.ic_launcher_round)
                    if (drawable != null) {
                        bitmap = if (drawable is BitmapDrawable) {
                            drawable.bitmap
                        } else {
                            // Drawables without a fixed size report -1 for intrinsic width and
                            // height, and createBitmap rejects non-positive sizes; clamping makes,
                            // say, -1 by -1 into a 1 by 1 bitmap.
                            val width = Math.max(1, drawable.getIntrinsicWidth())
                            val height = Math.max(1, drawable.getIntrinsicHeight())
                            val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            val canvas = Canvas(createBitmap)
                            drawable.setBounds(0, 0, width, height)
                            drawable.draw(canvas)
                            createBitmap
                        }
                    }
                } catch (ex: Exception) {
                }
                // Any exception while drawing leaves bitmap null, so the large icon is simply not
                // set.
                if (bitmap != null) {
                    builder.setLargeIcon(bitmap)
                }
                return builder

            } catch (ignored: Exception) {
            }
            return builder
        }

        @JvmStatic
        fun taskFromException(exception: Exception): Task {
            val taskCompletionSource = Task()
            taskCompletionSource.setException(exception)
            return taskCompletionSource
        }

        @JvmStatic
        fun taskFromResult(result: Any?): Task {
            val taskCompletionSource = Task()
            taskCompletionSource.setResult(result)
            return taskCompletionSource
        }

        @JvmStatic
        fun singletonListOf(t: Any?): List<*> {
            return Collections.singletonList<Any?>(t)
        }

        @JvmStatic
        fun onError(throwable: Throwable?) {
            var item: Throwable? = throwable
            // A null argument becomes NullPointerException. OnErrorNotImplementedException,
            // MissingBackpressureException, IllegalStateException, NullPointerException,
            // IllegalArgumentException and CompositeException pass through unchanged; anything
            // else, such as an IOException, is wrapped in UndeliverableException with the original
            // as cause.
            if (throwable == null) {
                item = NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
            } else if (!(item is OnErrorNotImplementedException) && !(item is MissingBackpressureException) && !(item is IllegalStateException) && !(item is NullPointerException) && !(item is IllegalArgumentException) && !(item is CompositeException)) {
                item = UndeliverableException("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | $throwable", throwable)
            }
            item!!.printStackTrace()
            val currentThread = Thread.currentThread()
            // The error goes to the current thread's handler; if none was set, Java returns the
            // thread's group, which acts as the handler.
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, item)
        }

        @JvmStatic
        fun whenAllList(tasks: List<*>?): Task {
            // Null or empty input yields an already successful task with a null result.
            if (tasks == null || tasks.isEmpty()) {
                return taskFromResult(null)
            }
            // Every element is checked before any listener is added, so a null in the list throws
            // without touching the other tasks.
            for (item in tasks) if (item == null) throw NullPointerException("null tasks are not accepted")
            val taskCompletionSource = Task()
            // The counter gets the list size and the result task, and is registered as all three
            // listeners on every task; completion of the returned task is left to it.
            val allTasksCounter = AllTasksCounter(tasks.size, taskCompletionSource)
            for (task in tasks as List<Task>) {
                val executor = TaskExecutors.directExecutor
                task.addOnSuccessListener(executor, allTasksCounter)
                task.addOnFailureListener(executor, allTasksCounter)
                task.addOnCompleteListener(executor, allTasksCounter)
            }
            return taskCompletionSource
        }

        @JvmStatic
        fun dpToPx(activity: Activity, dp: Int): Int {
            // Adding 0.5 before truncation rounds to nearest for non-negative values: 10 dp at
            // density 1.75 gives 17.5 + 0.5 = 18.0, so 18 px.
            return (dp * activity.resources.displayMetrics.density + 0.5f).toInt()
        }

        @JvmStatic
        fun screenWidthPx(activity: Activity): Int {
            // Width comes from the configuration's dp value converted through dpToPx, so it
            // carries the same rounding.
            return dpToPx(activity, activity.resources.configuration.screenWidthDp)
        }

        @JvmStatic
        fun screenHeightPx(activity: Activity): Int {
            return dpToPx(activity, activity.resources.configuration.screenHeightDp)
        }

        @JvmStatic
        fun toListenableFuture(source: SuspendFunction?): androidx.concurrent.futures.k {
            return androidx.concurrent.futures.l_2.e(androidx.privacysandbox.ads.adservices.java.internal.a_2(source))
        }

        @JvmStatic
        fun whenAll(vararg tasks: Task?): Task {
            // No arguments yield a successful task whose result is the shared empty list, not null
            // as in whenAllList.
            if (tasks.isEmpty()) {
                return taskFromResult(Collections.EMPTY_LIST)
            }
            val asList = Arrays.asList<Task?>(*tasks as Array<out Task>)
            val executor = TaskExecutors.background
            if (asList == null || asList.isEmpty()) {
                return taskFromResult(Collections.EMPTY_LIST)
            }
            // whenAllList waits for every task, then TaskListCallable runs on the background
            // executor with the same list to build the combined result.
            return whenAllList(asList).continueWith(executor, TaskListCallable(asList))
        }
    }

    override fun toString(): String {
        return when (this.kind) {
            10 -> {
                // simpleName is null for anonymous classes, so the non-null assertion throws for
                // an anonymous subclass with kind 10.
                this::class.simpleName!!
            }

            else -> super.toString()
        }
    }

    override fun hashCode(): Int {
        return when (this.kind) {
            // For kind 10 the hash comes from the class name, so all instances of one subclass
            // with that kind share a hash; other kinds keep the identity hash.
            10 -> toString().hashCode()
            else -> super.hashCode()
        }
    }
}
