/*
 * Bundles static helpers for the rate prompt with an assortment of unrelated utilities.
 * getRateAbGroup places the device language in group A, group B or "out", using comma-separated
 * lists from feature flags; listContainsLanguage and normalizeLanguage do the matching.
 * shouldShowRatePrompt decides once whether to show the prompt and persists that answer in default
 * preferences. logRatePromptShown records the prompt in analytics, and requestInAppReview starts
 * the review flow. The lastValue, lastTag and lastUpdateMillis fields are shared state written
 * through updateLast.
 */
package rating

import actions.Action

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.widget.EdgeEffect

import androidx.concurrent.futures.l_2
import androidx.lifecycle.MutableLiveData
import androidx.work.v_2

import unnamed.MultiTaskCallback

import com.google.android.gms.ads.internal.util.client.zzr
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics

import config.FeatureFlags

import dynamite.ModuleLoader

import encoding.ValueEncoder

import geometry.PathTarget

import java.util.Locale
import java.util.concurrent.Executor

import obvovia.brivivan.MainActivity

import unnamed.MetadataRepo

import resources.ResourceContext

import serializer.ValueSerializer

/**
 * Subclasses supply the four callbacks; every helper lives in the companion and needs no instance.
 */
abstract class RateHelper {
    abstract fun onResult(result: MetadataRepo)
    abstract fun onError(error: Throwable)
    abstract fun filter(key: String, items: List<*>): List<*>
    abstract fun applyPath(target: PathTarget, x: Float, y: Float)

    companion object {
        private const val RATE_AB_GROUP_A_LANGS = "RATE_AB_GROUP_A_LANGS"
        private const val RATE_AB_GROUP_B_LANGS = "RATE_AB_GROUP_B_LANGS"
        @JvmField var languages: Array<String>? = null
        @JvmStatic
        fun getRateAbGroup(): String {
            // Exact matches are checked before wildcards, and B before A at each level, so a
            // language in both lists lands in B. For example, with A list "en,*" and B list "fr",
            // French gives B, English gives A, and German gives A through the wildcard. A blank
            // language or any Throwable gives "out".
            try {
                var currentLanguage = ""
                try {
                    // If reading the locale fails, the language stays empty, which ends in "out".
                    currentLanguage = Locale.getDefault().language
                } catch (ignored: Throwable) {
                }
                val featureFlags = FeatureFlags.getInstance()
                val languagesA = featureFlags.getString(RATE_AB_GROUP_A_LANGS)
                val languagesB = featureFlags.getString(RATE_AB_GROUP_B_LANGS)
                val current = normalizeLanguage(currentLanguage)
                if (current.isNotEmpty()) {
                    return when {
                        listContainsLanguage(languagesB, current) -> {
                            "B"
                        }
                        listContainsLanguage(languagesA, current) -> {
                            "A"
                        }
                        listContainsLanguage(languagesB, "*") -> {
                            "B"
                        }
                        listContainsLanguage(languagesA, "*") -> {
                            "A"
                        }
                        else -> {
                            "out"
                        }
                    }
                } else return "out"
            } catch (t: Throwable) {
                return "out"
            }
        }

        // Each comma-separated entry is normalized before comparing. A "*" entry matches only when
        // lang itself is "*", which is how getRateAbGroup asks about wildcards. For example, the
        // text ["en", "*"] splits into ["en" and "*"] with a leading space, and these normalize to
        // en and *.
        @JvmStatic
        fun listContainsLanguage(csv: String, lang: String?): Boolean {
            if (csv.trim { it <= ' ' }.isEmpty()) return false
            val parts =
                csv.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (part in parts) {
                val normalizedPart = normalizeLanguage(part)
                if (normalizedPart.isNotEmpty()) {
                    if ("*" == normalizedPart) {
                        if ("*" == lang) {
                            return true
                        }
                    } else if (normalizedPart == lang) {
                        return true
                    }
                }
            }
            return false
        }

        // Lowercases and trims, then strips brackets, quotes and spaces from both ends. It maps
        // he, id and yi to iw, in and ji, so the two spellings compare equal once both sides pass
        // through here.
        @JvmStatic
        fun normalizeLanguage(lang: String?): String {
            if (lang == null) return ""
            var value = lang.lowercase(Locale.US).trim { it <= ' ' }
            val chars = "[]\"' "
            while (value.isNotEmpty() && chars.indexOf(value[0]) >= 0) {
                value = value.substring(1)
            }
            while (value.isNotEmpty() && chars.indexOf(value[value.length - 1]) >= 0) {
                value = value.substring(0, value.length - 1)
            }
            if (value.isEmpty()) return ""
            return when (value) {
                "he" -> "iw"
                "id" -> "in"
                "yi" -> "ji"
                else -> value
            }
        }

        // The first successful call fixes the answer: it compares the stored blockings count (0 if
        // absent) with threshold, saves the result, and later calls return the saved value even if
        // blockings changes. For example, threshold 3 with 2 blockings saves true. Any Throwable
        // returns false.
        @JvmStatic
        fun shouldShowRatePrompt(context: Context, threshold: Int): Boolean {
            try {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                val keyExperiment = "valoracionExperimentoManda"
                if (prefs.contains(keyExperiment)) {
                    return prefs.getBoolean(keyExperiment, false)
                }
                val blockings = prefs.getInt("blockings", 0)
                val shouldShow = blockings <= threshold
                prefs.edit().putBoolean(keyExperiment, shouldShow).apply()
                return shouldShow
            } catch (t: Throwable) {
                return false
            }
        }

        // Every event carries source first_block, and fallback is added only when non-null.
        // MainActivity.analytics is created on first use and then reused. Every Throwable is
        // caught here, so logging never fails the caller.
        @JvmStatic
        fun logRatePromptShown(context: Context, mode: String?, fallback: String?) {
            try {
                val bundle = Bundle()
                bundle.putString("mode", mode)
                bundle.putString("source", "first_block")
                if (fallback != null) {
                    bundle.putString("fallback", fallback)
                }
                if (MainActivity.analytics == null) {
                    MainActivity.analytics = FirebaseAnalytics.getInstance(context)
                }
                MainActivity.analytics!!.logEvent("RATE_PROMPT_SHOWN", bundle)
            } catch (ignored: Throwable) {
            }
        }

        @JvmStatic
        fun requestInAppReview(activity: Activity, prefs: SharedPreferences) {
            // Uses the application context when it is non-null, otherwise the activity itself.
            val applicationContext: Context? = activity.applicationContext
            val context: Context = applicationContext ?: activity
            val manager = ReviewManagerFactory.create(context)
            // The result, a review sheet or a failed request, goes to the same listener.
            manager.requestReviewFlow().addOnCompleteListener(MultiTaskCallback(prefs, activity, manager, 12.toByte()))
        }

        // Accepts 2 through 36 inclusive; for example, 1 or 37 throws IllegalArgumentException
        // naming that range.
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException(
                    "radix $radix was not in valid range " + IntRange(2, 36)
                )
            }
        }

        // A nullable descriptor means the serializer receives null itself. Otherwise null goes to
        // encodeNull and any other value goes to the serializer.
        @JvmStatic
        fun encodeNullableValue(encoder: ValueEncoder, serializer: ValueSerializer, value: Any?) {
            if (serializer.descriptor.isNullable()) {
                encoder.encodeSerializableValue(serializer, value)
                return
            }
            if (value == null) {
                encoder.encodeNull()
                return
            }
            encoder.encodeSerializableValue(serializer, value)
        }

        // With ignoreCase, two characters match if their uppercase forms are equal, or failing
        // that, if the lowercase forms of those uppercase forms are equal; this catches letters
        // whose case mapping is not one-to-one.
        @JvmStatic
        fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            return upperFirst == upperSecond ||
                Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }

        @JvmStatic
        fun resourceNameOf(context: ResourceContext, id: Int): String {
            // Values without a package byte are not resource identifiers.
            if (id <= 16777215) {
                return id.toString()
            }
            // An id that passes the check but is not found falls back to its decimal string
            // instead of throwing.
            return try {
                context.context.resources.getResourceName(id)
            } catch (e: Resources.NotFoundException) {
                id.toString()
            }
        }

        @JvmStatic
        fun getDistance(effect: EdgeEffect): Float {
            // Below API 31 no distance is read from the effect, so 0 is reported.
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.distance
            }
            return 0.0f
        }

        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        fun launchOperation(tracer: v_2, label: String, executor: Executor, block: Action): v_2 {
            // The live data starts at 0 and is passed, together with executor, tracer, label and
            // block, into the object given to l_2.e. The returned v_2 is a new instance, not
            // tracer.
            val liveData = MutableLiveData<Any>(0)
            l_2.e(androidx.work.a0_2(executor, tracer, label, block, liveData))
            return v_2()
        }

        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // On API 31 and above, the platform returns how much of the pull it used; older
            // versions call onPull and report the whole delta.
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.onPullDistance(deltaDistance, displacement)
            }
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        // Keeps only ASCII 0 to 9, so "a1-2" becomes "12" and non-ASCII digits are dropped.
        @JvmStatic
        fun digitsOnly(s: String): String {
            val builder = StringBuilder(s.length)
            for (i in 0 until s.length) {
                val ch = s[i]
                if (ch >= '0' && ch <= '9') {
                    builder.append(ch)
                }
            }
            return builder.toString()
        }

        @JvmStatic
        @Throws(zzr::class)
        fun loadAdsDynamite(context: Context): ModuleLoader {
            // Any Exception from loading is rethrown wrapped in zzr, so callers see that single
            // type.
            try {
                return ModuleLoader.load(context, ModuleLoader.DEFAULT_POLICY, "com.google.android.gms.ads.dynamite")
            } catch (e: Exception) {
                throw zzr(e)
            }
        }

        // The three fields below are updated together by updateLast.
        @JvmField var lastValue: String? = null
        @JvmField var lastTag: String? = null
        @JvmField var lastUpdateMillis: Long = 0

        // A null value leaves all three fields untouched. A non-null value is stored along with
        // its tag, which may be null, and the current time.
        @JvmStatic
        @Synchronized
        fun updateLast(value: String?, tag: String?) {
            if (value != null) {
                lastValue = value
                lastTag = tag
                lastUpdateMillis = System.currentTimeMillis()
                return
            }
        }
    }
}
