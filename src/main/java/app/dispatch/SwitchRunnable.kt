/*
 * Runs one of 29 unrelated jobs, chosen by the integer kind given at construction, on whatever
 * thread executes this Runnable. run() switches on kind, casts target to the type that branch
 * expects, and then works only through that object. No state is shared between branches, and this
 * class keeps nothing of its own beyond the two constructor values. Some branches loop: kind 0
 * loops until no task is left to run, and kind 10 loops until its thread is interrupted. The other
 * branches do a single pass, such as starting a database connection, initializing upload
 * components, showing a message window or rebuilding a toolbar menu.
 */
package app.dispatch

import app.core.ActionCallbackHandler
import app.core.ToolbarActionBar
import adscore.AdsWorker
import adscore.ContentHashController
import adslog.AdsLogger
import analytics.AlarmScheduler
import analytics.AnalyticsDatabase
import analytics.AnalyticsHost
import analytics.BackgroundTransition
import analytics.ClientTask
import analytics.ConnectionCallback
import analytics.Flags
import analytics.NetworkStatus
import analytics.ScheduledTask
import analytics.ServiceConnectionHandler
import analytics.ServiceTask
import analytics.SessionTracker
import analytics.TriggerTask
import analytics.UploadCoordinator
import analytics.UploadDispatcher
import analytics.UploadEncoder
import analytics.UploadPreferences
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteException
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.n_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.h1_2
import androidx.work.k0_2
import appchecklisteners.AppCheckTokenListener
import appcore.DatabaseApp
import authlisteners.AuthTokenListener
import checks.Checks
import closers.ActivityCloser
import com.bumptech.glide.l_2
import com.google.android.gms.internal.ads.hf_2
import com.google.android.gms.internal.ads.j30
import com.google.android.gms.internal.ads.kh
import com.google.android.gms.internal.ads.kl
import com.google.android.gms.internal.ads.ub
import com.google.android.gms.internal.measurement.cb_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import connconfig.ConnectionSettings
import dbcore.DatabaseRepo
import dbcore.DeferredValueProvider
import dbcore.InfoKeys
import dbcore.MergeOperation
import dbcore.OverwriteOperation
import dbcore.PendingWrite
import dbutil.Assertions
import dbutil.EventExecutor
import dbutil.SnapshotTree
import dialogs.HostHolder
import drawable.FadingDrawableContainer
import hosts.ConnectionHost
import inappbinding.SwipeableBinding
import inappcallbacks.DismissCallback
import inappui.ShowMessageTask
import inappwindow.DismissTouchListener
import inappwindow.FiamLog
import inappwindow.FiamWindowController
import inappwindow.WindowDismissTouchListener
import infolisten.InfoListenProvider
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import refresh.RefreshScheduler
import refs.ResourceReference
import runloop.RunLoopHolder
import serverlisten.ServerListenProvider
import app.device.DeviceInfo
import snapshot.EmptySnapshot
import streams.CallExecutor
import streams.RequestTask
import streams.TransportListenerTask
import tasklogging.TaskLogger
import textutil.Strings
import tokens.ConnectionBackgroundListener
import tracing.OnDisconnectTree
import tracing.Tracing
import transport.StreamState
import treecoordination.TreeCoordinator
import values.ServerValueResolver
import writes.WriteCompletionListener

/**
 * kind picks the branch in run() and target is the object that branch works on. Every branch casts
 * target with as, so a null target or one of the wrong type for the chosen kind makes run() throw
 * instead of doing nothing.
 */
class SwitchRunnable(val kind: Int, val target: Any?) : Runnable {

    /**
     * Fixes kind at 24, so run() takes the upload-initialization branch on target.
     */
    constructor(target: com.google.android.gms.measurement.internal.d_2, deviceInfo: DeviceInfo) : this(24, target)
    /**
     * Fixes kind at 20, so run() calls N on the dispatcher's owner.
     */
    constructor(target: UploadDispatcher, flag: Boolean) : this(20, target)

    /**
     * Kinds 0 to 28 each have their own branch. Any other value, negative ones included, falls to
     * the last branch and expects target to be a j30.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Each pass runs one task. The loop ends only when awaitTaskToRun returns null,
                // which leaves run() through the elvis return.
                while (true) {
                    val runner = target as TaskRunner
                    // The runner is locked only while a task is chosen. It is released before the
                    // task runs, so other threads can use the runner during a long task.
                    val task = synchronized(runner) {
                        runner.awaitTaskToRun()
                    } ?: return

                    // A task handed out by the runner must have a queue. A null queue throws here
                    // before anything is logged or run.
                    val queue = task.queue!!
                    val taskRunner = target as TaskRunner
                    // The FINE check is read once per task, so the start, failure and finish
                    // messages for one task are all written or all skipped, even if the level
                    // changes mid-run.
                    val loggingEnabled = TaskRunner.logger.isLoggable(Level.FINE)
                    val startNs: Long
                    if (loggingEnabled) {
                        startNs = System.nanoTime()
                        TaskLogger.log(task, queue, "starting")
                    } else {
                        // When logging is off, -1 is never read, because every elapsed-time
                        // calculation below is guarded by the same flag.
                        startNs = -1L
                    }
                    try {
                        TaskRunner.runTask(taskRunner, task)
                    } catch (e: Throwable) {
                        try {
                            // Keeps the runner thread going before the failure propagates
                            (taskRunner.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            // This log sits in finally, so the failure duration is written whether
                            // or not execute itself throws, and always before the original
                            // exception leaves run().
                            if (loggingEnabled) {
                                TaskLogger.log(task, queue, "failed a run in ".plus(TaskLogger.formatDuration(System.nanoTime() - startNs)))
                            }
                        }
                    }
                    // A task that threw never gets here, so a given run is logged as either
                    // finished or failed, never both. Example: a task that takes 2,500,000 ns is
                    // passed to formatDuration as 2500000.
                    if (loggingEnabled) {
                        TaskLogger.log(task, queue, "finished run in ".plus(TaskLogger.formatDuration(System.nanoTime() - startNs)))
                    }
                }
            }
            1 -> {
                try {
                    // Only two exact messages are swallowed. An exception of the same type with
                    // any other message, or a null message, is rethrown unchanged.
                    n_2.c(target as n_2)
                } catch (e: IllegalStateException) {
                    // Matching uses TextUtils.equals, so the whole message must be equal. A
                    // message that only contains this text is rethrown.
                    if (!TextUtils.equals(e.message, "Can not perform this action after onSaveInstanceState")) {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    // This NullPointerException is also ignored only on an exact message match.
                    // Every other NullPointerException leaves run().
                    if (!TextUtils.equals(e.message, "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e
                    }
                }
            }
            2 -> {
                (target as ActivityCloser).let {
                    // When finishOnClose is false this branch does nothing.
                    if (it.finishOnClose) it.activity.finish()
                }
            }
            3 -> {
                (target as com.google.android.gms.ads.internal.overlay.b_2).t4()
            }
            4 -> {
                (target as l_2).let {
                    it.c.b(it)
                }
            }
            5 -> {
                (target as AdsWorker).let {
                    Thread.currentThread()
                    // The worker's runTasks does all of this branch's work on the thread running
                    // this Runnable.
                    it.runTasks()
                }
            }
            6 -> {
                (target as ContentHashController).let {
                    // The thread is started only if hashing is enabled, hashing or fetching is
                    // still incomplete, and the flag read through kl.b.r() is true. The flag is
                    // read last, so it is not evaluated when either earlier test fails.
                    if (it.enabled && (!it.isHashingComplete() || !it.isFetchingComplete()) && (kl.b.r() as Boolean)) {
                        // The controller's lock guards creating contentHashThread, so two
                        // concurrent runs cannot each create their own.
                        synchronized(it.lock) {
                            // Without a main looper the branch does nothing, and it does not log
                            // "start fetching content...".
                            if (Looper.getMainLooper() != null) {
                                // The thread object is created once and then reused on later runs.
                                if (it.contentHashThread == null) {
                                    it.contentHashThread = kh()
                                }
                                val hashThread = it.contentHashThread
                                var alreadyStarted = false
                                // The flag is tested and set under the thread's own lock c, so
                                // exactly one caller sees false and calls start(). Every later
                                // caller logs and skips, which keeps start() from being called
                                // twice on one Thread.
                                synchronized(hashThread.c) {
                                    if (hashThread.a) {
                                        AdsLogger.debug("Content hash thread already started, quitting...")
                                        alreadyStarted = true
                                    } else {
                                        hashThread.a = true
                                    }
                                }
                                // start() runs outside the inner lock. Only the caller that
                                // flipped the flag reaches it.
                                if (!alreadyStarted) {
                                    hashThread.start()
                                }
                                // This is logged whenever the main looper exists, even when the
                                // thread had already been started.
                                AdsLogger.info("start fetching content...")
                            }
                        }
                    }
                }
            }
            7 -> {
                (target as HostHolder).let {
                    // The dialog held by the holder is passed to its own dismiss listener.
                    it.dismissListener.onDismiss(it.dialog)
                }
            }
            8 -> {
                (target as androidx.fragment.app.b_2).let {
                    // l() runs only when i0 is non-null. Otherwise the branch does nothing.
                    if (it.i0 != null) {
                        it.l()
                    }
                }
            }
            9 -> {
                (target as androidx.fragment.app.e_2).y(true)
            }
            10 -> {
                (target as TreeCoordinator).let {
                    // This branch returns only when interrupted. remove() blocks until a reference
                    // is enqueued, and each one is handed to cleanupReference.
                    while (true) {
                        try {
                            while (true) {
                                it.cleanupReference((it.referenceQueue as ReferenceQueue<*>).remove() as ResourceReference)
                            }
                        } catch (e: InterruptedException) {
                            // The interrupt flag is restored and the loop ends.
                            Thread.currentThread().interrupt()
                            return
                        }
                    }
                }
            }
            11 -> {
                (target as com.google.android.gms.internal.appset.b_2).let {
                    val applicationContext = it.a
                    val lastUsedTimeKey = "app_set_id_last_used_time"
                    // A missing entry reads as -1, and -1 is then used throughout as the "never
                    // used" marker.
                    val appSetIdLastUsedTime = com.google.android.gms.internal.appset.b_2.a(applicationContext).getLong(lastUsedTimeKey, -1L)
                    // 390 days
                    val appSetIdAutoDeletionPeriodMillis = 33696000000L
                    // Example: last used at 1,000,000,000,000 ms gives an expiry of
                    // 1,033,696,000,000 ms. With no stored time the expiry stays -1.
                    val expirationDate = if (appSetIdLastUsedTime != -1L) (appSetIdLastUsedTime + appSetIdAutoDeletionPeriodMillis) else -1L
                    // Deletion happens only strictly after the expiry time. A stored time of -1
                    // never expires.
                    val shouldDeleteAppSetId =
                        expirationDate != -1L && System.currentTimeMillis() > expirationDate
                    if (shouldDeleteAppSetId) {
                        // deleteAppSetId
                        run {
                            // commit() writes synchronously and returns whether it succeeded. A
                            // failure is only logged, and the last-used time is still cleared
                            // afterwards.
                            val deleteSuccess = com.google.android.gms.internal.appset.b_2.a(applicationContext).edit().remove("app_set_id").commit()
                            if (!deleteSuccess) {
                                Log.e("AppSet", "Failed to clear app set ID generated for App ".plus(applicationContext.packageName.toString()))
                            }
                        }
                        // clearLastUsedTime
                        run {
                            // The last-used time is removed from the "app_set_id_storage"
                            // preferences opened directly here, not through the helper used for
                            // the ID itself. As with the ID, a failed commit is logged and not
                            // retried.
                            val clearLastUsedTimeSuccess = applicationContext.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove(lastUsedTimeKey).commit()
                            if (!clearLastUsedTimeSuccess) {
                                Log.e("AppSet", "Failed to clear app set ID last used time for App ".plus(applicationContext.packageName.toString()))
                            }
                        }
                    }
                }
            }
            12 -> {
                (target as ShowMessageTask).let {
                    // The stream manager provides the window controller that records which binding
                    // is on screen. The task supplies the binding to show and the activity whose
                    // window will host it.
                    val inAppMessageStreamManager = it.display
                    val fiamDisplayWrapperManager = inAppMessageStreamManager.windowController
                    val fiamDisplay = it.bindingWrapper
                    val activity = it.activity

                    val activeFiamClient = fiamDisplayWrapperManager.bindingWrapper
                    // A binding counts as active only while its root view is shown. A recorded
                    // binding whose view has been removed does not block the new one.
                    if (activeFiamClient != null && activeFiamClient.getRootView().isShown) {
                        FiamLog.info("Fiam already active. Cannot show new Fiam.")
                    } else if (activity.isFinishing || activity.isDestroyed) {
                        FiamLog.info("Activity is finishing or does not have valid window token. Cannot show FIAM.")
                    } else {
                        val windowAttributeBuilder = fiamDisplay.getConfig()
                        // Size, flags and gravity come from the binding's config. The window is an
                        // attached-dialog type with a translucent pixel format.
                        val layoutParams = WindowManager.LayoutParams(
                            windowAttributeBuilder.windowWidth, windowAttributeBuilder.windowHeight, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, windowAttributeBuilder.windowFlag, PixelFormat.TRANSLUCENT
                        )

                        // Top-aligned messages start below the top inset
                        val inset = FiamWindowController.getInsetDimensions(activity)
                        val gravity = windowAttributeBuilder.viewWindowGravity
                        // The test masks the gravity bits. Example: TOP | CENTER_HORIZONTAL is 48
                        // | 1 = 49, and 49 and 48 = 48, so y is set to the top inset. BOTTOM alone
                        // fails the test and y stays 0.
                        if (gravity.toInt() and Gravity.TOP == Gravity.TOP) {
                            layoutParams.y = inset.top
                        }

                        // Dim amount and animations are fixed here for every message, whatever its
                        // config says.
                        layoutParams.dimAmount = 0.3F
                        layoutParams.gravity = windowAttributeBuilder.viewWindowGravity
                        layoutParams.windowAnimations = 0

                        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        // The insets are read again after addView and are only logged. They do not
                        // change layoutParams.
                        windowManager.addView(fiamDisplay.getRootView(), layoutParams)
                        val activityEdges = FiamWindowController.getInsetDimensions(activity)
                        FiamLog.pair("Inset (top, bottom)", activityEdges.top, activityEdges.bottom)
                        FiamLog.pair("Inset (left, right)", activityEdges.left, activityEdges.right)
                        // Swipe-to-dismiss is wired only for bindings that implement
                        // SwipeableBinding. Others get no touch listener here.
                        if (fiamDisplay is SwipeableBinding) {
                            val dismissListener = DismissCallback(fiamDisplay)
                            val touchListener: DismissTouchListener
                            // A full-width window uses the plain listener. Any other width also
                            // gets layoutParams, the window manager and the binding, so that
                            // listener can act on the window itself.
                            if (windowAttributeBuilder.windowWidth == FrameLayout.LayoutParams.MATCH_PARENT) {
                                val viewContainer = fiamDisplay.getDismissView()
                                touchListener = DismissTouchListener(viewContainer, dismissListener)
                            } else {
                                val viewContainer = fiamDisplay.getDismissView()
                                touchListener = WindowDismissTouchListener(viewContainer, dismissListener, layoutParams, windowManager, fiamDisplay)
                            }
                            fiamDisplay.getDismissView().setOnTouchListener(touchListener)
                        }
                        // The binding is recorded as active only after addView succeeds. The shown
                        // check above then blocks a second message while this one is visible.
                        fiamDisplayWrapperManager.bindingWrapper = fiamDisplay
                    }

                    // This runs for every message whose config asks for animation, whether or not
                    // the window was added above.
                    if (fiamDisplay.getConfig().animate) {
                        val application = inAppMessageStreamManager.application
                        val rootView = fiamDisplay.getRootView()

                        // The view starts fully transparent. The listener passed to setListener
                        // receives the root view and the application.
                        rootView.alpha = 0F
                        rootView.measure(-2, -2)
                        // Moves the view up by its own height before it animates in
                        val overflowHeight = rootView.measuredHeight * -1
                        // Example: a measured height of 200 px gives an offset of (0, -200), so
                        // the view moves 200 px up over 1 ms.
                        val offset = Point(0, overflowHeight)
                        rootView.animate()
                                .translationX(offset.x.toFloat())
                                .translationY(offset.y.toFloat())
                                .setDuration(1L)
                                .setListener(h1_2(rootView, 3, application))
                    }
                }
            }
            13 -> {
                (target as AppStartTrace).let {
                    // A new Timer goes into j only while i is still null. Once i is set, j is left
                    // unchanged.
                    if (it.i == null) {
                        it.j = Timer()
                    }
                }
            }
            14 -> {
                (target as ToolbarActionBar).let {
                    val callback = it.mWindowCallback
                    val decorToolbar = it.mDecorToolbar
                    // Menu callbacks are installed only once per action bar. mMenuCallbackSet
                    // stops later runs from installing them again.
                    if (!it.mMenuCallbackSet) {
                        decorToolbar.setMenuCallbacks(ub(it), ActionCallbackHandler(0, it))
                        it.mMenuCallbackSet = true
                    }
                    val menu = decorToolbar.getMenu()
                    // Only a MenuBuilder can pause item-change dispatch. For any other Menu the
                    // pause and resume calls are skipped through the safe call.
                    val cv_menuBuilder = menu as? MenuBuilder
                    cv_menuBuilder?.stopDispatchingItemsChanged()
                    try {
                        menu.clear()
                        // onPreparePanel runs only if onCreatePanelMenu returned true. If either
                        // returns false the menu is cleared again, so a half-built menu is never
                        // left showing.
                        if (!(callback.onCreatePanelMenu(0, menu) && callback.onPreparePanel(0, null, menu))) {
                            menu.clear()
                        }
                    } finally {
                        // Dispatch resumes in finally, so a callback that throws cannot leave the
                        // menu with item-change dispatch paused.
                        cv_menuBuilder?.startDispatchingItemsChanged()
                    }
                }
            }
            15 -> {
                (target as com.google.firebase.database.connection.f_2).let { f ->
                    f.D = null
                    // D is cleared before the test. Example: with E = 1000 and d() true, a run at
                    // 61,001 ms calls c("connection_idle"), while a run at 61,000 ms or earlier
                    // calls b().
                    val now = System.currentTimeMillis()
                    if (f.d() && now > f.E + 60000L) {
                        f.c("connection_idle")
                    } else {
                        f.b()
                    }
                }
            }
            16 -> {
                (target as FadingDrawableContainer).let {
                    it.animate(true)
                    it.invalidateSelf()
                }
            }
            17 -> {
                (target as DatabaseRepo).let { repo ->
                    val repoHost = repo.hostInfo
                    // The connection host is built from the repo's host, namespace and secure
                    // flag, with 0 as its first argument.
                    val host = repoHost.host
                    val namespace = repoHost.namespace
                    val secure = repoHost.secure
                    val connectionHost = ConnectionHost(0, host, secure, namespace)
                    val hostInfo = repo.context
                    val platform = hostInfo.getPlatform()
                    val logSink = hostInfo.logSink
                    val authTokenProvider = hostInfo.authTokenProvider
                    // Only the built-in run loop is supported. A null run loop throws before any
                    // connection state is created.
                    val runLoop = hostInfo.runLoop ?: throw RuntimeException("Custom run loops are not supported!")
                    val executor = runLoop.executor as EventExecutor
                    // The auth and app check token providers are each wrapped together with the
                    // run loop's executor.
                    val authTokens = k0_2(authTokenProvider, 3, executor)
                    val appCheckTokens = k0_2(hostInfo.appCheckTokenProvider, 3, executor)
                    val userAgent = hostInfo.userAgent
                    val app = hostInfo.app
                    app.ensureNotDeleted()
                    val applicationId = app.options.applicationId
                    // SSL session data is cached in a private app directory named "sslcache".
                    val cacheDir = (hostInfo.getPlatform().context as Context).applicationContext.getDir("sslcache", Context.MODE_PRIVATE).absolutePath
                    val connectionSettings = ConnectionSettings()
                    connectionSettings.logger = logSink
                    connectionSettings.authTokenProvider = authTokens
                    connectionSettings.appCheckTokenProvider = appCheckTokens
                    connectionSettings.executor = executor
                    connectionSettings.userAgent = userAgent
                    connectionSettings.applicationId = applicationId
                    connectionSettings.sslCacheDirectory = cacheDir
                    // The repo is passed as the third argument when the connection is created. The
                    // connection is then registered for background-state changes and stored on the
                    // repo.
                    val connection = com.google.firebase.database.connection.f_2(connectionSettings, connectionHost, repo)
                    (platform.app as DatabaseApp).addBackgroundStateListener(ConnectionBackgroundListener(connection))
                    repo.connection = connection
                    // Both token change listeners run on the run loop's executor, the same
                    // executor the connection settings were given.
                    hostInfo.authTokenProvider.addTokenChangeListener(hostInfo.runLoop.executor as EventExecutor, AuthTokenListener(15))
                    hostInfo.appCheckTokenProvider.addTokenChangeListener(hostInfo.runLoop.executor as EventExecutor, AppCheckTokenListener(15))

                    // k() is called only after the connection is stored and both token listeners
                    // are registered.
                    repo.connection.k()
                    val serverPersistence = cb_2()
                    val infoData = io.grpc.okhttp.internal.e_2(7, false)
                    infoData.b = EmptySnapshot.INSTANCE
                    repo.infoData = infoData
                    repo.onDisconnectTree = OnDisconnectTree(15)
                    val snapshotTree = SnapshotTree()
                    repo.transactionTree = RunLoopHolder(21, null, null, snapshotTree)
                    repo.infoSyncTree = TreeCoordinator(hostInfo, cb_2(), InfoListenProvider(15))
                    repo.serverSyncTree = TreeCoordinator(hostInfo, serverPersistence, ServerListenProvider(15))

                    // Restores pending writes
                    val logger = repo.logger
                    val pendingWrites = Collections.emptyList<PendingWrite>()
                    val serverValues = ServerValueResolver.generateServerValues(repo.serverClock)
                    var lastAssignedId: Long = Long.MIN_VALUE
                    for (write in pendingWrites) {
                        val completionListener = WriteCompletionListener(7, repo, write, false)
                        val writeId = write.writeId
                        val path = write.path
                        if (lastAssignedId >= writeId) {
                            throw IllegalStateException("Write ids were not in order.")
                        }
                        repo.nextWriteId = writeId + 1L

                        if (write.isOverwrite()) {
                            if (logger.logsDebug()) {
                                logger.debug(Strings.concatNumber("Restoring overwrite with id ", writeId), null)
                            }
                            repo.connection.e("p", path.toWireString(), write.getOverwrite().getValue(true), null, completionListener)
                            val resolvedNode = ServerValueResolver.resolveDeferredNode(write.getOverwrite(), DeferredValueProvider(repo.serverSyncTree, path), serverValues)
                            val tree = repo.serverSyncTree
                            Assertions.check("We shouldn't be persisting non-visible writes.", true)
                            (tree.persistence as cb_2).b(OverwriteOperation(tree, false, write.path, write.getOverwrite(), write.writeId, resolvedNode))
                        } else {
                            if (logger.logsDebug()) {
                                logger.debug(Strings.concatNumber("Restoring merge with id ", writeId), null)
                            }
                            repo.connection.e("m", path.toWireString(), write.getMerge().toWireValue(), null, completionListener)
                            val resolvedMerge = ServerValueResolver.resolveDeferredMerge(write.getMerge(), repo.serverSyncTree, path, serverValues)
                            val tree = repo.serverSyncTree
                            (tree.persistence as cb_2).b(MergeOperation(tree, write.path, write.getMerge(), write.writeId, resolvedMerge))
                        }
                        lastAssignedId = writeId
                    }

                    // Both info flags start as false once the sync trees are built.
                    repo.updateInfo(InfoKeys.AUTHENTICATING, false)
                    repo.updateInfo(InfoKeys.CONNECTED, false)
                }
            }
            18 -> {
                (target as RefreshScheduler).let {
                    // pending is set to false before refresh() runs, so any code that reads
                    // pending during or after the refresh sees false.
                    it.pending = false
                    it.refresh()
                }
            }
            19 -> {
                (target as AnalyticsDatabase).let {
                    try {
                        val db = it.getDatabase()
                        val contentValues = ContentValues()
                        // Every row's elapsed_time is set to 0.
                        contentValues.put("elapsed_time", 0.toLong())
                        // Update all rows in the table.
                        db.update("raw_events", contentValues, null, null)
                    } catch (sqliteException: SQLiteException) {
                        // A SQLite failure is logged through the host's error logger and not
                        // rethrown, so the update is simply skipped.
                        val logger = (it.host as AnalyticsHost).logger
                        AnalyticsHost.checkActive(logger)
                        logger.error.logValue(sqliteException, "Failed to remove elapsed times from raw events table")
                    }
                }
            }
            20 -> {
                ((target as UploadDispatcher).owner as com.google.android.gms.measurement.internal.d_2).N()
            }
            21 -> {
                (target as ServiceConnectionHandler).client.let {
                    val context = (it.host as AnalyticsHost).context
                    // The component name is built from the host's context, so it names that
                    // service in this app's own package.
                    it.handleServiceDisconnect(ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"))
                }
            }
            22 -> {
                ((target as ConnectionCallback).handler as ServiceConnectionHandler).client.let {
                    val scheduler = (it.host as AnalyticsHost).scheduler
                    AnalyticsHost.checkActive(scheduler)
                    // The client is not worked on directly here. A ClientTask with argument 0 is
                    // posted to the host's scheduler instead.
                    scheduler.post(ClientTask(it, 0))
                }
            }
            23 -> {
                (target as BackgroundTransition).let { transition ->
                    val tracker = transition.owner.activityTracker as SessionTracker
                    // The worker-thread check is made before any state changes.
                    tracker.checkOnWorkerThread()
                    val host = tracker.host as AnalyticsHost
                    val logger = host.logger
                    val context = host.context
                    AnalyticsHost.checkActive(logger)
                    logger.info.log("Application going to the background")
                    val persistedState = host.persistedState
                    AnalyticsHost.checkState(persistedState)
                    // The backgrounded flag is written to persisted state and then set on the
                    // tracker. The second worker-thread check comes between these two writes.
                    persistedState.backgroundedFlag.set(true)
                    tracker.checkOnWorkerThread()
                    tracker.isBackgrounded = true
                    val config = host.config

                    // When engagement tracking is enabled, the engagement timer's b is called with
                    // the transition's elapsed realtime and two false arguments, and then its
                    // scheduled task c is cancelled. When it is disabled, the timer is not
                    // touched.
                    if (!config.isEngagementTrackingDisabled()) {
                        val elapsed = transition.elapsedRealtime
                        val engagementTimer = tracker.engagementTimer
                        engagementTimer.b(elapsed, false, false)
                        (engagementTimer.c as ScheduledTask).cancel()
                    }

                    val timestamp = transition.timestampMillis
                    AnalyticsHost.checkActive(logger)
                    logger.debug.logValue(timestamp, "Application backgrounded at: timestamp_millis")
                    val uploadService = host.uploadService
                    AnalyticsHost.checkService(uploadService)
                    uploadService.t()
                    val serviceHost = uploadService.a as AnalyticsHost
                    uploadService.u()
                    val client = serviceHost.getServiceClient()
                    client.checkOnWorkerThread()
                    client.checkInitialized()
                    // App info is sent unless the available service is older than version 242600
                    var skipAppInfo = false
                    // The version is checked only when the service is available. Example: version
                    // 242500 skips the app info, version 242600 sends it, and an unavailable
                    // service also sends it.
                    if (client.isServiceAvailable()) {
                        val utils = (client.host as AnalyticsHost).utils
                        AnalyticsHost.checkState(utils)
                        if (utils.getServiceVersion() < 242600) {
                            skipAppInfo = true
                        }
                    }
                    if (!skipAppInfo) {
                        val appInfoClient = serviceHost.getServiceClient()
                        appInfoClient.checkOnWorkerThread()
                        appInfoClient.checkInitialized()
                        val appInfo = appInfoClient.getAppInfo(true)
                        // The app info is read with true and queued as a ServiceTask with argument
                        // 2 on a fresh service client.
                        appInfoClient.enqueue(ServiceTask(appInfoClient, appInfo, 2))
                    }

                    if (config.isEnabled(null, Flags.SGTM_BATCH_UPLOAD)) {
                        val utils = host.utils
                        AnalyticsHost.checkState(utils)
                        // Example: if utils.usesImmediateUpload returns true for this package and
                        // config source, the upload is scheduled 1000 ms out. Otherwise the
                        // latency is the per-package flag value.
                        val latency: Long = if (utils.usesImmediateUpload(context.packageName, config.configSource)) {
                            1000L
                        } else {
                            config.getLong(context.packageName, Flags.SGTM_UPLOAD_LATENCY)
                        }
                        AnalyticsHost.checkActive(logger)
                        logger.verbose.logValue(latency, "[sgtm] Scheduling batch upload with minimum latency in millis")
                        AnalyticsHost.checkPresent(host.uploadScheduler)
                        // The scheduler must be present, because checkPresent runs before
                        // scheduleUpload.
                        host.uploadScheduler.scheduleUpload(latency)
                    }
                }
            }
            24 -> {
                (target as com.google.android.gms.measurement.internal.d_2).let {
                    // The order matters: each component is built, initialized and stored on the
                    // owner before the next one is created. The dispatcher is created last, after
                    // all the others.
                    it.d().t()
                    it.k_2 = UploadCoordinator(it)
                    val database = AnalyticsDatabase(it)
                    database.initialize()
                    it.c = database
                    val configProvider = it.a
                    val config = it.e0()
                    Checks.checkNotNull(configProvider)
                    config.configProvider = configProvider
                    val preferences = UploadPreferences(it)
                    preferences.initialize()
                    it.i = preferences
                    val encoder = UploadEncoder(it)
                    encoder.initialize()
                    it.f = encoder
                    val networkStatus = NetworkStatus(it, 1)
                    networkStatus.initialize()
                    it.h = networkStatus
                    val alarmScheduler = AlarmScheduler(it)
                    alarmScheduler.initialize()
                    it.e = alarmScheduler
                    it.d = UploadDispatcher(it)
                    // Unequal r and s values are logged as an error, but initialization still goes
                    // on and m is set to true.
                    if (it.r != it.s) {
                        it.b().error.logPair(it.r, "Not all upload components initialized", it.s)
                    }
                    // m is set to true only after every component field has been assigned.
                    it.m.set(true)
                    it.b().verbose.log("UploadController is now fully initialized")

                    // The database stored above is passed to T before cleanUp, and the same
                    // happens for the trigger step.
                    it.d().t()
                    val cleanupDatabase = it.c
                    com.google.android.gms.measurement.internal.d_2.T(cleanupDatabase)
                    cleanupDatabase.cleanUp()
                    // Removes trigger uris older than the configured maximum age
                    val triggerDatabase = it.c
                    com.google.android.gms.measurement.internal.d_2.T(triggerDatabase)
                    triggerDatabase.checkOnWorkerThread()
                    triggerDatabase.checkInitialized()
                    // Stale trigger rows are removed only when the database is available.
                    if (triggerDatabase.isAvailable()) {
                        val maxAge = Flags.TRIGGER_URI_MAX_AGE
                        // A configured maximum age of 0 turns this cleanup off.
                        if ((maxAge.get(null) as Long) != 0.toLong()) {
                            val db = triggerDatabase.getDatabase()
                            val host = triggerDatabase.host as AnalyticsHost
                            // A row is deleted when its timestamp differs from now by more than
                            // the maximum age in either direction. Example: with a maximum age of
                            // 1000 and now = 5000, a row at 3500 gives abs(1500) > 1000 and is
                            // deleted, while a row at 4200 gives 800 and is kept.
                            val rowsDeleted = db.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", arrayOf(System.currentTimeMillis().toString(), maxAge.get(null).toString()))
                            // Nothing is logged when no rows are deleted.
                            if (rowsDeleted > 0) {
                                val logger = host.logger
                                AnalyticsHost.checkActive(logger)
                                logger.verbose.logValue(rowsDeleted, "Deleted stale trigger uris. rowsDeleted")
                            }
                        }
                    }
                    // Only a stored value of 0 is treated as never set. In that case c() is called
                    // and the last upload time is then set to the current time, so later runs
                    // leave it alone.
                    if (it.i.lastUploadTime.get() == 0.toLong()) {
                        val lastUploadTime = it.i.lastUploadTime
                        it.c()
                        lastUploadTime.set(System.currentTimeMillis())
                    }
                    // N runs once everything above is done. The kind 20 branch also calls N, but
                    // without any of this setup.
                    it.N()
                }
            }
            25 -> {
                ((target as hf_2).b as AnalyticsHost).let {
                    AnalyticsHost.checkPresent(it.uploadScheduler)
                    // The delay is read from the UPLOAD_DELAY flag on each run, and the scheduler
                    // must be present.
                    it.uploadScheduler.scheduleUpload(Flags.UPLOAD_DELAY.get(null) as Long)
                }
            }
            26 -> {
                (target as AnalyticsHost).let { host ->
                    val utils = host.utils
                    val uploadService = host.uploadService
                    AnalyticsHost.checkState(utils)
                    // The worker-thread check on utils comes before the eligibility value is read.
                    utils.checkOnWorkerThread()
                    // Only an eligibility of exactly 1 registers the trigger. Any other value just
                    // logs a warning.
                    if (utils.getTriggerEligibility() == 1L) {
                        AnalyticsHost.checkService(uploadService)
                        uploadService.t()
                        val triggerJob = uploadService.l
                        // A previous trigger job is cancelled before the new one starts. A null
                        // job is skipped.
                        triggerJob?.cancel()
                        AnalyticsHost.checkService(uploadService)
                        // The trigger task runs on its own new thread, not on the thread running
                        // this branch.
                        Thread(TriggerTask(uploadService, 3)).start()
                    } else {
                        val logger = host.logger
                        AnalyticsHost.checkActive(logger)
                        logger.warn.log("registerTrigger called but app not eligible")
                    }
                }
            }
            27 -> {
                (target as RequestTask).let { task ->
                    try {
                        Tracing.traceTask()
                        val stream = task.stream
                        // A closed stream is left alone, and neither m nor a() is touched.
                        if (!stream.isClosed) {
                            stream.m += 2L
                            // Anything thrown while tracing or working on the stream is passed to
                            // deframeFailed on the same object, cast as StreamState. Nothing is
                            // rethrown from this branch.
                            stream.a()
                        }
                    } catch (th: Throwable) {
                        (task as StreamState).deframeFailed(th)
                    }
                }
            }
            // Kind 28 only signals the transport listener that it is ready. The else branch below
            // handles every kind not listed, draining the pending calls of the CallExecutor held
            // in the j30's b.
            28 -> {
                (target as TransportListenerTask).listener.onReady()
            }
            else -> {
                ((target as j30).b as CallExecutor).drainPending()
            }
        }
    }
}
