/*
 * Groups unrelated helpers that share no state except the drawable flag. parseConfigBundle copies
 * typed SharedPreferences values into a Bundle as a JSON spec directs, and bundleHashCode and
 * bundlesEqual compare Bundles by content, recursing into nested Bundles and arrays. addCapped and
 * produced keep a demand counter in an AtomicLong through compare-and-set loops, with
 * Long.MAX_VALUE as a sticky unbounded value. loadDrawable tries the themed loader first and
 * records in themedDrawablesAvailable when that loader's class is missing, so later calls go
 * straight to the plain resource lookup.
 */
package app.helpers

import adsconfig.FlagRegistry
import app.support.AdsLog
import adsruntime.AdsRuntime
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.SQLException
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import com.google.android.gms.internal.ads.au0
import com.google.android.gms.internal.ads.bu0
import com.google.android.gms.internal.ads.ik
import com.google.android.gms.internal.ads.nk
import com.google.android.gms.internal.ads.pz0
import com.google.android.gms.internal.ads.yt0
import com.google.android.gms.internal.ads.zt0
import drawables.DrawableLoader
import java.io.IOException
import java.util.Arrays
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sqlite.SqlDatabase
import strings.Strings
import text.TextSplitter
import theming.ThemedContext
import work.WorkKey
import work.WorkSpec

object AppUtils {
    // Cleared once the themed drawable loader turns out to be missing at runtime.
    @Volatile
    @JvmField
    var themedDrawablesAvailable: Boolean = true

    /**
     * Keeps only the id and generation of the spec, so two specs with the same pair map to equal
     * keys.
     */
    fun copyParams(p: WorkSpec): WorkKey {
        return WorkKey(p.id, p.generation)
    }

    /**
     * Each array element names a bundle key "bk", a preference path "sk" and a value kind "type".
     * The entry is copied only if the stored value has the matching Java type. For example
     * {"bk":"a","sk":"prefs/k","type":2} puts the Boolean stored under "k" in the "prefs" file
     * into "a". Empty, null or malformed input returns the shared Bundle.EMPTY instead of a new
     * Bundle.
     */
    fun parseConfigBundle(context: Context, s: String?): Bundle {
        var jSONArray: JSONArray?
        if (!TextUtils.isEmpty(s)) {
            try {
                jSONArray = JSONArray(s)
            } catch (e: JSONException) {
                // A parse failure is logged and treated like empty input rather than thrown.
                AdsLog.error("JSON parsing error", e)
                jSONArray = null
            }
        } else {
            jSONArray = null
        }
        if (jSONArray == null) {
            return Bundle.EMPTY
        }
        val bundle: Bundle = Bundle()
        val length: Int = jSONArray.length()
        for (i: Int in 0 until length) {
            val optJSONObject: JSONObject = jSONArray.optJSONObject(i)
            val optString: String = optJSONObject.optString("bk")
            val optString2: String = optJSONObject.optString("sk")
            // A missing "type" reads as -1 and maps to 0 below, so the entry is skipped.
            val optInt: Int = optJSONObject.optInt("type", -1)
            // 1 = string, 2 = number, 3 = boolean, 0 = unsupported
            val type: Int = if (optInt != 0) {
                if (optInt != 1) {
                    if (optInt != 2) {
                        0
                    } else {
                        3
                    }
                } else {
                    2
                }
            } else {
                1
            }
            if (!TextUtils.isEmpty(optString) && !TextUtils.isEmpty(optString2) && type != 0) {
                val sharedPreferences: SharedPreferences
                val str: String
                // One path part means a key in the default preferences; two parts mean a
                // preferences file name and a key; any other count reads no value.
                val sk: List<*> = TextSplitter.on(pz0('/')).split(optString2)
                val value: Any? =
                    if (sk.size <= 2 && !sk.isEmpty()) {
                        if (sk.size == 1) {
                            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                            str = sk.get(0) as String
                        } else {
                            // Mode 0 is private mode.
                            sharedPreferences = context.getSharedPreferences(sk.get(0) as String, 0)
                            str = sk.get(1) as String
                        }
                        // Reading through getAll avoids the ClassCastException that a typed getter
                        // throws on a mismatched stored type; a missing key gives null and nothing
                        // is put.
                        sharedPreferences.getAll().get(str)
                    } else {
                        null
                    }
                if (value != null) {
                    // kind 0 accepts only String, kind 1 Int, Long or Float, and kind 2 only
                    // Boolean; a value of any other type is dropped silently.
                    val kind: Int = type - 1
                    if (kind != 0) {
                        if (kind != 1) {
                            if (value is Boolean) {
                                bundle.putBoolean(optString, value as Boolean)
                            }
                        } else if (value is Int) {
                            bundle.putInt(optString, value as Int)
                        } else if (value is Long) {
                            bundle.putLong(optString, value as Long)
                        } else if (value is Float) {
                            bundle.putFloat(optString, value as Float)
                        }
                    } else if (value is String) {
                        bundle.putString(optString, value as String)
                    }
                }
            }
        }
        return bundle
    }

    fun executeSql(database: SqlDatabase, sql: String) {
        // use closes the compiled statement even when execute throws.
        database.compileStatement(sql).use { statement ->
            statement.execute()
        }
    }

    /**
     * Starts at 1 and folds each value's hash with factor 31 in keySet order; keys are not hashed
     * themselves. Arrays and nested Bundles hash by content, matching bundlesEqual. For example,
     * one key holding Int 7 gives 31 * 1 + 7 = 38.
     */
    fun bundleHashCode(bundle: Bundle): Int {
        var hashCode: Int = 1
        for (next in bundle.keySet()) {
            val obj: Any? = bundle.get(next)
            val valueOf: Int = if (obj as? Bundle != null) {
                bundleHashCode(obj as Bundle)
            } else if (obj as? Array<*> != null) {
                Arrays.deepHashCode(obj as Array<*>?)
            } else if (obj as? ByteArray != null) {
                Arrays.hashCode(obj as ByteArray?)
            } else if (obj as? ShortArray != null) {
                Arrays.hashCode(obj as ShortArray?)
            } else if (obj as? IntArray != null) {
                Arrays.hashCode(obj as IntArray?)
            } else if (obj as? LongArray != null) {
                Arrays.hashCode(obj as LongArray?)
            } else if (obj as? FloatArray != null) {
                Arrays.hashCode(obj as FloatArray?)
            } else if (obj as? DoubleArray != null) {
                Arrays.hashCode(obj as DoubleArray?)
            } else if (obj as? CharArray != null) {
                Arrays.hashCode(obj as CharArray?)
            } else if (obj as? BooleanArray != null) {
                Arrays.hashCode(obj as BooleanArray?)
            } else {
                // A null value contributes 0.
                obj?.hashCode() ?: 0
            }
            hashCode = hashCode * 31 + valueOf
        }
        return hashCode
    }

    /**
     * Compares key by key after a size check. Values equal by reference or equals pass at once;
     * otherwise nested Bundles recurse and arrays of the same element kind compare by content.
     * Since a missing key reads as null, a null value in bundle1 matches an absent key in bundle2
     * of the same size.
     */
    fun bundlesEqual(bundle1: Bundle?, bundle2: Bundle?): Boolean {
        if (bundle1 === bundle2) {
            return true
        }
        if (bundle1!!.size() != bundle2!!.size()) {
            return false
        }
        for (next in bundle1.keySet()) {
            val obj: Any? = bundle1.get(next)
            val obj2: Any? = bundle2.get(next)
            if (obj === obj2 || obj == obj2) {
                continue
            } else if (obj == null || obj2 == null) {
                return false
            } else {
                if (obj as? Bundle != null && obj2 as? Bundle != null) {
                    if (!bundlesEqual(obj as Bundle?, obj2 as Bundle?)) {
                        return false
                    }
                } else if (obj as? Array<*> != null && obj2 as? Array<*> != null) {
                    if (!(obj as Array<*>).contentDeepEquals(obj2 as Array<*>)) {
                        return false
                    }
                } else if (obj as? ByteArray != null && obj2 as? ByteArray != null) {
                    if (!Arrays.equals(obj as ByteArray?, obj2 as ByteArray?)) {
                        return false
                    }
                } else if (obj as? ShortArray != null && obj2 as? ShortArray != null) {
                    if (!Arrays.equals(obj as ShortArray?, obj2 as ShortArray?)) {
                        return false
                    }
                } else if (obj as? IntArray != null && obj2 as? IntArray != null) {
                    if (!Arrays.equals(obj as IntArray?, obj2 as IntArray?)) {
                        return false
                    }
                } else if (obj as? LongArray != null && obj2 as? LongArray != null) {
                    if (!Arrays.equals(obj as LongArray?, obj2 as LongArray?)) {
                        return false
                    }
                } else if (obj as? FloatArray != null && obj2 as? FloatArray != null) {
                    if (!Arrays.equals(obj as FloatArray?, obj2 as FloatArray?)) {
                        return false
                    }
                } else if (obj as? DoubleArray != null && obj2 as? DoubleArray != null) {
                    if (!Arrays.equals(obj as DoubleArray?, obj2 as DoubleArray?)) {
                        return false
                    }
                } else if (obj as? CharArray != null && obj2 as? CharArray != null) {
                    if (!Arrays.equals(obj as CharArray?, obj2 as CharArray?)) {
                        return false
                    }
                } else if (obj as? BooleanArray != null && obj2 as? BooleanArray != null) {
                    if (!Arrays.equals(
                            obj as BooleanArray?,
                            obj2 as BooleanArray?
                        )
                    ) {
                        return false
                    }
                } else if (!obj.equals(obj2)) {
                    return false
                }
            }
        }
        return true
    }

    fun getPerformanceConsoleUrl(s: String?, s2: String?): String {
        return "https://console.firebase.google.com/project/" + s + "/performance/app/android:" + s2
    }

    /**
     * Returns the value before the addition. For example, a counter at 5 with l = 3 becomes 8 and
     * returns 5. A counter already at Long.MAX_VALUE is unbounded and stays there.
     */
    fun addCapped(al: AtomicLong, l: Long): Long {
        var j: Long
        do {
            j = al.get()
            if (j == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
        } while (!al.compareAndSet(j, addCap(j, l)))
        return j
    }

    // Adds two values, saturating at Long.MAX_VALUE on overflow.
    fun addCap(l: Long, l2: Long): Long {
        // For example, Long.MAX_VALUE - 1 plus 2 wraps to a negative sum and is returned as
        // Long.MAX_VALUE.
        val sum: Long = l + l2
        return if (sum < 0) Long.MAX_VALUE else sum
    }

    /**
     * Subtracts l in the same CAS loop; an unbounded counter is left unchanged.
     */
    fun produced(al: AtomicLong, l: Long) {
        var j: Long
        var j2: Long
        do {
            j = al.get()
            if (j == Long.MAX_VALUE) {
                return
            }
            j2 = j - l
            // Producing more than was requested passes an IllegalStateException to that call and
            // clamps the counter to 0 instead of leaving it negative.
            if (j2 < 0) {
                com.bumptech.glide.e_2.o(IllegalStateException(Strings.concat("More produced than requested: ", j2)))
                j2 = 0
            }
        } while (!al.compareAndSet(j, j2))
    }

    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // OR-ing offset and byteCount is negative if either one is. The subtraction form checks
        // offset + byteCount <= size without risking overflow.
        if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
        }
    }

    /**
     * Null sorts before any non-null value, and two nulls give 0 through the reference check.
     * Values of incompatible types throw ClassCastException from compareTo.
     */
    fun compareNullable(first: Comparable<*>?, second: Comparable<*>?): Int {
        if (first === second) {
            return 0
        }
        if (first == null) {
            return -1
        }
        if (second == null) {
            return 1
        }
        @Suppress("UNCHECKED_CAST")
        return (first as Comparable<Any>).compareTo(second)
    }

    fun reverseBytes(i: Int): Int {
        // Swaps the byte order by moving each byte to its mirrored position, so 0x12345678 becomes
        // 0x78563412.
        return (i shl 24) or ((-16777216 and i) ushr 24) or ((16711680 and i) ushr 8) or ((i and 65280) shl 8)
    }

    /**
     * Never returns normally; for example code 5 with message "x" throws "Error code: 5, message:
     * x", and a null message is left out.
     */
    fun throwSqlError(i: Int, s: String?) {
        val errorMessage: StringBuilder = StringBuilder()
        errorMessage.append("Error code: " + i)
        s?.let { emVal ->
            errorMessage.append(", message: $emVal")
        }
        throw SQLException(errorMessage.toString())
    }

    /**
     * For example appendInt(3, "id") returns "id3".
     */
    fun appendInt(i: Int, str: String): String {
        return str + i
    }

    /**
     * context2 supplies the resources and context only decides whether an IllegalStateException is
     * rethrown.
     */
    fun loadDrawable(context: Context, context2: Context, i: Int, theme: Resources.Theme?): Drawable? {
        try {
            if (themedDrawablesAvailable) {
                return getVectorDrawable(context2, i, theme)
            }
        } catch (e: NoClassDefFoundError) {
            // Clearing the flag makes later calls skip the themed loader and use the resource
            // lookup below.
            themedDrawablesAvailable = false
        } catch (e: IllegalStateException) {
            // The error is rethrown for the app's own package; for another package the drawable is
            // fetched without a theme instead.
            if (context.packageName == context2.packageName) {
                throw e
            }
            return context2.getDrawable(i)
        } catch (e: Resources.NotFoundException) {
            // falls back to the plain resource lookup below
        }
        // With no theme given, the resource lookup uses the theme of context2.
        val theme2: Resources.Theme = theme ?: context2.theme
        return context2.resources.getDrawable(i, theme2)
    }

    /**
     * A non-null theme is wrapped around the context together with its resources' configuration,
     * so the loader resolves attributes against that theme; a null theme uses the context
     * unchanged.
     */
    fun getVectorDrawable(context: Context, i: Int, theme: Resources.Theme?): Drawable? {
        val contextThemeWrapper: Context =
            theme?.let { localTheme ->
                val wrapper: ThemedContext = ThemedContext(context, localTheme)
                wrapper.applyConfiguration(theme.getResources().getConfiguration())
                wrapper
            } ?: context
        return DrawableLoader.load(contextThemeWrapper, i)
    }

    /**
     * Compares byteCount bytes from each offset with no bounds checks, so callers must keep both
     * ranges inside their arrays or get an index exception; a byteCount of 0 returns true.
     */
    fun rangeEquals(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
        for (i in 0 until byteCount) {
            if (a.get(i + aOffset) != b.get(i + bOffset)) {
                return false
            }
        }
        return true
    }

    fun clearStorageOnIdlessMode(context: Context?) {
        val e7: ik = nk.e7
        // The database is deleted only when the flag reads true and a context is present.
        if (FlagRegistry.instance.reader.get(e7) as Boolean && context != null) {
            context.deleteDatabase("OfflineUpload.db")
        }
        try {
            val yt: yt0 = zt0.f(context)
            val au: au0 = au0.f(context)
            val bu: bu0 = bu0.g(context)
            // Each of the two calls on yt runs under its own lock on the zt0 class, with the false
            // call first.
            synchronized(zt0::class.java) {
                yt.c(false)
            }
            synchronized(zt0::class.java) {
                yt.c(true)
            }
            au.g()
            bu.q()
        } catch (e: IOException) {
            // An IOException is reported under the method's name rather than thrown, so the caller
            // never sees it.
            AdsRuntime.instance.errorReporter.report("clearStorageOnIdlessMode", e)
        }
    }
}
