/*
 * Groups static helpers for Java callers: allow-list checks that read two preferences and show a
 * rounded dialog, null-check throwers, a cached navigator-name lookup, URI and file-path
 * utilities, a subscription shortcut for Callable sources, and a lazily built session singleton.
 * checkAllowListEnabled and showAllowListStatus both route through showAllowListDialog, which
 * either wires the caller's onDismiss to the dialog's OK and cancel paths or runs it at once if
 * showing fails. getInstance and the instance field share one session across callers. The
 * companion never calls the abstract members.
 */
package app.torrifen

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.view.f1_2

import com.google.android.material.button.MaterialButton

import io.reactivex.internal.subscriptions.EmptySubscription
import io.reactivex.internal.subscriptions.ScalarSubscription

import java.io.File
import java.util.concurrent.Callable

import unnamed.ActionRunnable
import unnamed.DialogBuilder
import app.ui.CancelAction
import androidx.navigation.Navigator.Name as i0_2
import n1.k0_2
import s9.c_2
import s9.m_2

import obvovia.brivivan.MainActivity
import obvovia.brivivan.R

abstract class Helpers {

    abstract fun getController():m_2
    abstract fun applyInputFilters(values:Array<InputFilter>):Array<InputFilter>
    abstract fun applyTransformation(values:TransformationMethod?):TransformationMethod?
    abstract fun setEnabled(value:Boolean)
    abstract fun isActive():Boolean
    abstract fun setExpanded(value:Boolean)
    /**
     * The Helpers return type lets callers chain further calls on the result.
     */
    abstract fun configure(create:c_2):Helpers

    companion object {

        @JvmStatic
        fun getAddManuallyToastRes(): Int {
            // Adding to the block list wins regardless of whitelistSublist.
            return if (!MainActivity.suggestedNumberPending) {
                R.string.Toast_addmanually
            } else if (MainActivity.whitelistSublist == 1) {
                R.string.Toast_addmanually_only
            } else {
                R.string.Toast_addmanually_exceptions
            }
        }

        @JvmField
        var instance: HsdpSession? = null

        @JvmStatic
        fun clearPoolingContainerListeners(view: View) {
            // Visits each view yielded by f1_2.c for the given view. A view without a holder gets
            // a new empty one stored under the tag, so later lookups find it.
            for (nextView in f1_2.c(view)) {
                val holder = nextView.getTag(R.id.pooling_container_listener_holder_tag)
                        as u0.a_2?
                        ?: u0.a_2().also {
                            nextView.setTag(R.id.pooling_container_listener_holder_tag, it)
                        }
                val listeners = holder.a
                val lastIndex = listeners.lastIndex
                if (lastIndex > -1) {
                    // a registered listener cannot be released and fails the cast
                    listeners[lastIndex]!!.javaClass
                    throw ClassCastException()
                }
            }
        }

        /**
         * Throws with the caller's message. Callers pass the value they just received, so a null
         * fails at the point of receipt rather than later.
         */
        @JvmStatic
        fun checkNotNull(received: Any?, message: String) {
            if (received == null) {
                throw NullPointerException(message)
            }
        }


        @JvmStatic
        fun checkNotNullComponentReturn(received: Any?) {
            if (received == null) {
                throw NullPointerException(
                    "Cannot return null from a non-@Nullable component method"
                )
            }
        }


        @JvmStatic
        fun checkNotNullProvidesReturn(received: Any?) {
            if (received == null) {
                throw NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method"
                )
            }
        }

        @JvmStatic
        fun getDataStoreFile(context: Context, fileName: String): File {
            val appContext = context.applicationContext
            return File(appContext.filesDir, "datastore/$fileName")
        }

        @JvmStatic
        fun checkAllowListEnabled(activity: Activity?): Boolean {
            if (activity == null || activity.isFinishing) return false

            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            // Whitelist_only is checked first, so it gives 2 even when Activat_whitelist is also
            // true. Only the zero-versus-nonzero result is used here.
            val whitelistSetting = when {
                prefs.getBoolean("Whitelist_only", false) -> 2
                prefs.getBoolean("Activat_whitelist", false) -> 1
                else -> 0
            }
            // Either preference being on means the allow list is active. If both are off, the
            // method falls through, shows a dialog explaining why nothing can be added, and
            // returns false.
            if (whitelistSetting != 0) return true

            showAllowListDialog(
                activity,
                activity.getString(R.string.AllowListOffCannotAddTitle),
                activity.getString(R.string.AllowListOffCannotAddMessage),
                activity.getString(R.string.AllowListModeExceptions),
                ActionRunnable(activity, 1.toByte())
            )
            return false
        }

        @JvmStatic
        fun getNavigatorName(c: Class<*>): String {
            // check cache
            var cachedName = k0_2.b[c] as String?
            if (cachedName == null) {
                // get annotation directly
                val ann = c.getAnnotation(i0_2::class.java)
                cachedName = if (ann != null) ann.value else null

                // cache value if not empty
                if (cachedName == null || cachedName.length <= 0) {
                    throw IllegalArgumentException("No @Navigator.Name annotation found for " + c.simpleName)
                }
                k0_2.b[c] = cachedName
            }
            return cachedName
        }

        @JvmStatic
        fun isMediaContentUri(contentUri: Uri?): Boolean {
            return (contentUri != null
                    && ContentResolver.SCHEME_CONTENT == contentUri.getScheme()
                    && MediaStore.AUTHORITY.equals(contentUri.getAuthority()))
        }

        @JvmStatic
        fun throwMissingSavedState(key: String) {
            throw IllegalArgumentException("No valid saved state was found for the key '$key'. " +
                    "It may be missing, null, or not of the expected type. " +
                    "This can occur if the value was saved with a different type " +
                    "or if the saved state was modified unexpectedly.")
        }

        @JvmStatic
        fun showAllowListDialog(activity: Activity,
                                title: String,
                                message: String,
                                okText: String,
                                onDismiss: Runnable) {
            // The layout is inflated with no parent, and the !! on each view fails fast if the
            // layout lacks one of the three ids.
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_allowlist_message, null)
            val titleView = view.findViewById<TextView>(R.id.allowlist_dialog_title)!!
            val messageView = view.findViewById<TextView>(R.id.allowlist_dialog_message)!!
            val okButton = view.findViewById<MaterialButton>(R.id.allowlist_dialog_ok)!!

            titleView.text = title
            messageView.text = message
            okButton.text = okText

            val builder = DialogBuilder(activity, R.style.RoundedBorderAlertDialog)
            builder.params.view = view
            val dialog = builder.create()
            // A transparent window background lets the rounded dialog style show instead of the
            // default rectangle.
            dialog.window?. setBackgroundDrawableResource (android.R.color.transparent)
            okButton.setOnClickListener { dialog.dismiss(); onDismiss.run() }
            dialog.setOnCancelListener( CancelAction(1, onDismiss) )
            // If show throws, onDismiss still runs, so the caller's follow-up step is not lost.
            try { dialog.show() } catch (_: Exception) { onDismiss.run() }
        }

        @JvmStatic
        fun showAllowListStatus(activity: Activity?, onDismiss: Runnable) {
            // A missing or finishing Activity cannot host a dialog, so the continuation runs at
            // once instead.
            if (activity == null || activity.isFinishing) {
                onDismiss.run()
                return
            }

            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            // onlyMode is true only when Whitelist_only is set. For example, Activat_whitelist
            // alone yields 1, so the exceptions title and message are shown.
            val onlyMode = when {
                prefs.getBoolean("Whitelist_only", false) -> 2
                prefs.getBoolean("Activat_whitelist", false) -> 1
                else -> 0
            } == 2

            showAllowListDialog(
                activity,
                activity.getString(if (onlyMode) R.string.AllowListModeOnly else R.string.AllowListModeExceptions),
                activity.getString(if (onlyMode) R.string.Whitelist_warning else R.string.AllowListAddedExceptionsMessage),
                activity.getString(R.string.OK),
                onDismiss
            )
        }

        @JvmStatic
        fun subscribeScalarCallable(
            source: of.a_2,
            s: of.b_2,
            mapper: ed.c_2
        ): Boolean {
            // Returns false only for sources that are not Callable, leaving them to the caller's
            // normal path. Every Callable source is handled here and returns true.
            if (source is Callable<*>) {
                val t: Any?
                try {
                    t = source.call()
                } catch (e: Throwable) {
                    // A failure in the source's call is passed to e6.e_2.l and then sent to s as
                    // an error, and the mapper never runs.
                    e6.e_2.l(e)
                    EmptySubscription.error(e, s)
                    return true
                }
                // A null value from the source completes s at once without calling the mapper.
                if (t == null) {
                    EmptySubscription.complete(s)
                    return true
                }

                val other: of.a_2
                try {
                    val mapped = mapper.apply(t)
                    gd.a_2.a(mapped, "The mapper returned a null Publisher")
                    other = mapped as of.a_2
                } catch (e: Throwable) {
                    e6.e_2.l(e)
                    EmptySubscription.error(e, s)
                    return true
                }

                // When the mapped publisher is also Callable, its value is read right away. A null
                // value completes s, and a non-null value is handed to s inside a
                // ScalarSubscription.
                if (other is Callable<*>) {
                    val v: Any?
                    try {
                        v = other.call()
                    } catch (e: Throwable) {
                        e6.e_2.l(e)
                        EmptySubscription.error(e, s)
                        return true
                    }
                    if (v == null) {
                        EmptySubscription.complete(s)
                        return true
                    }
                    s.h(ScalarSubscription(s, v))
                    return true
                } else {
                    // A mapped publisher that is not Callable gets s through its own a method.
                    other.a(s)
                    return true
                }
            }

            return false
        }

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, intent: Intent): HsdpMarker {
            // On later calls the context and intent are ignored and the existing session is
            // returned.
            if (instance == null) {
                instance = HsdpSession(context.applicationContext, intent).also {
                    // The new session passes itself to it.b.e.add once, at creation only.
                    it.b.e.add(it)
                }
            }

            return instance!!
        }
    }
}
