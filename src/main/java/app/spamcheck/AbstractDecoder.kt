/*
 * Provides an abstract reader whose indexed element reads fall through to its plain value reads,
 * plus static helpers for motion easing theme attributes, serializer lookup for standard Kotlin
 * collection types and the suspicious-number list. d and u return the decoder itself, so one
 * object serves every read, and subclasses only have to supply byte, short, int and long values.
 * The suspicious-number flow starts in updateSuspiciousNumbers, which downloads JSON and passes it
 * through parseSuspiciousNumbers into the blacklist database. shouldWarn later reads the stored
 * score for a single number. Both steps are gated by the same feature flag, and an unreadable flag
 * counts as off.
 */
package app.spamcheck

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Path
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import androidx.core.graphics.PathParser
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.RequestFuture
import com.google.android.gms.ads.nonagon.signalgeneration.h0_2
import config.FeatureFlags
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.serialization.SerializationException
import logging.Logger2
import org.json.JSONObject
import obvovia.brivivan.MainActivity
import unnamed.AnalysisEngine
import unnamed.BlacklistDatabase
import ue.g_2
import ve.a_2
import ve.c_2
import we.c1_2
import we.e0_2
import we.g1_2
import we.n1_2
import we.r0_2
import we.y0

abstract class AbstractDecoder() : c_2, a_2 {

    /**
     * The Int argument is unused; this constructor only delegates to the no-argument one.
     */
    constructor(ignored: Int) : this()

    abstract val hasher: com.google.common.hash.c_2

    abstract fun findViewById(id: Int): View?

    abstract fun isAttached(): Boolean

    /**
     * Does nothing, so calling b has no effect on this decoder's state.
     */
    override fun b(descriptor: g_2) {
    }

    /**
     * Returns the same instance, so reads through the returned a_2 share this object's state.
     */
    override fun d(descriptor: g_2): a_2 = this

    /**
     * Each indexed read below ignores its descriptor and index and forwards to the matching plain
     * read; for example, z goes to f and G goes to C.
     */
    override fun z(descriptor: g_2, index: Int) = f()

    override fun G(descriptor: c1_2, index: Int) = C()

    override fun h(descriptor: c1_2, index: Int) = D()

    override fun i(descriptor: g_2, index: Int) = k()

    override fun e(descriptor: g_2, index: Int) = t()

    override fun r(descriptor: g_2, index: Int) = E()

    override fun B(descriptor: g_2, index: Int) = H()

    override fun m(descriptor: c1_2, index: Int) = g()

    override fun n(descriptor: g_2, index: Int) = p()

    /**
     * Unlike the other indexed reads, this one uses the descriptor: it fetches the element at
     * index through descriptor.i and hands it to u, which in this class returns this.
     */
    override fun I(descriptor: c1_2, index: Int): c_2 =
        u(descriptor.i(index))

    override fun <T : Any> l(
        descriptor: g_2,
        index: Int,
        deserializer: se.b_2<T?>,
        previousValue: T?
    ): T? {
        // Returns null only when both descriptor.c() and w() are false; since w() is always true
        // here, the null branch is reachable only from a subclass that overrides w.
        if (!deserializer.descriptor.c() && !w()) return null
        return v(deserializer)
    }

    override fun <T> q(
        descriptor: g_2,
        index: Int,
        deserializer: se.b_2<T>,
        previousValue: T?
    ): T {
        // previousValue is ignored; the value is always read fresh through v.
        return v(deserializer)
    }

    // Always throws here; the callers end in a NullPointerException if an override returns normally.
    open fun throwUntypedError() {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    override fun u(descriptor: g_2): c_2 = this

    override fun f(): Boolean {
        throwUntypedError()
        throw NullPointerException()
    }

    override fun g(): Char {
        throwUntypedError()
        throw NullPointerException()
    }

    /**
     * Subclasses must supply these four integral reads; every other primitive read in this class
     * goes to throwUntypedError.
     */
    abstract override fun C(): Byte

    abstract override fun D(): Short

    abstract override fun k(): Int

    abstract override fun t(): Long

    override fun E(): Float {
        throwUntypedError()
        throw NullPointerException()
    }

    override fun H(): Double {
        throwUntypedError()
        throw NullPointerException()
    }

    override fun p(): String {
        throwUntypedError()
        throw NullPointerException()
    }

    override fun A(enumDescriptor: g_2): Int {
        throwUntypedError()
        throw NullPointerException()
    }

    override fun <T> v(deserializer: se.b_2<T>): T {
        // Hands this decoder to the deserializer, which calls back into the read methods above.
        return deserializer.deserialize(this)
    }

    override fun w(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun isCallFormat(value: String, format: String): Boolean {
            // Checks only the "format(" prefix and a trailing ")"; for example, "path(M 0,0 L
            // 1,1)" matches "path", and the text in between is not checked here.
            return value.startsWith("$format(") && value.endsWith(")")
        }

        @JvmStatic
        fun parseControlPoint(splitValue: Int, split: Array<String>): Float {
            // A non-numeric part throws NumberFormatException from toFloat, and the range check
            // accepts 0 and 1 themselves.
            val controlPoint = split[splitValue].toFloat()
            if (controlPoint < 0 || controlPoint > 1) {
                throw java.lang.IllegalArgumentException(
                    ("Motion easing control point value must be between 0 and 1; instead"
                            + " got: "
                            + controlPoint))
            }

            return controlPoint
        }

        @JvmStatic
        fun resolveIntAttr(context: Context, attrRes: Int, defaultValue: Int): Int {
            val resolvedAttribute = com.bumptech.glide.c_2.o(context, attrRes)
            // Only a decimal integer TypedValue counts; a null lookup, or a hex, boolean or other
            // typed value, falls back to defaultValue.
            return if ((resolvedAttribute != null && resolvedAttribute.type == TypedValue.TYPE_INT_DEC)) {
                resolvedAttribute.data
            } else {
                defaultValue
            }
        }

        @JvmStatic
        fun resolveInterpolator(context: Context, attrRes: Int, interpolator: TimeInterpolator?): TimeInterpolator? {
            val easingValue = TypedValue()
            // An attribute missing from the theme returns the caller's fallback interpolator,
            // which may be null.
            if (!context.theme.resolveAttribute(attrRes, easingValue, true)) {
                return interpolator
            }
            // Past this check only string values remain, either a call-format string or a resource
            // reference.
            if (easingValue.type != TypedValue.TYPE_STRING) {
                throw IllegalArgumentException(
                    ("Motion easing theme attribute must be an @interpolator resource"
                            + " for ?attr/motionEasing*Interpolator attributes or a string for"
                            + " ?attr/motionEasing* attributes."))
            }

            val easingString = (easingValue.string as CharSequence?).toString()

            if (isCallFormat(easingString, "cubic-bezier") ||
                isCallFormat(easingString, "path")
            ) {

                return if (isCallFormat(easingString, "cubic-bezier")) {
                    // Ignore the command, start and the closing parens.
                    val split = ",".toPattern()
                        .split(easingString.substring(13, easingString.length - 1))
                    // Offset 13 is the length of "cubic-bezier(", so "cubic-bezier(0.4,0,0.2,1)"
                    // splits into 0.4, 0, 0.2 and 1; three or five parts fail here.
                    if (split.size != 4) {
                        throw IllegalArgumentException(
                            ("Motion easing theme attribute must have 4 control points if using"
                                    + " bezier curve format; instead got: "
                                    + split.size))
                    }

                    PathInterpolator(
                        parseControlPoint(0, split),
                        parseControlPoint(1, split),
                        parseControlPoint(2, split),
                        parseControlPoint(3, split))
                } else if (isCallFormat(easingString, "path")) {
                    // Ignore the command, start and the closing parens.
                    val pathInterpolatorString = easingString.substring(5, easingString.length - 1)
                    val path = Path()
                    // Offset 5 skips "path("; the parsed nodes are then drawn into path, and a
                    // failure while building it is rethrown with the offending text attached.
                    val pathData: Array<PathParser.PathDataNode> = PathParser.createNodesFromPathData(pathInterpolatorString)
                    try {
                        PathParser.PathDataNode.nodesToPath(pathData, path)
                    } catch (e: RuntimeException) {
                        throw RuntimeException("Error in parsing $pathInterpolatorString", e)
                    }
                    // The framework rejects a path that does not start at (0,0) and end at (1,1).
                    val pathInterpolator = PathInterpolator(path)
                    pathInterpolator
                } else {
                    throw IllegalArgumentException("Invalid motion easing type: $easingString")
                }
            }

            // A string in neither call format is treated as a resource reference and loaded by its
            // resourceId.
            return AnimationUtils.loadInterpolator(context, easingValue.resourceId)
        }

        @JvmStatic
        fun filterKeysByPredicate(map: Map<String, n1.g_2?>, predicate: (String) -> Boolean): ArrayList<String> {
            // Keeps the entries whose value has both b and c false, then keeps the keys that pass
            // predicate, in the map's iteration order.
            return map.filterValues { value -> !value?.b!! && !value!!.c } // Paso 1: Filtrar por el campo opcional
                .keys // Paso 2: Obtener las claves resultantes
                .filterTo(ArrayList(), predicate) // Paso 3: Filtrar por la condición de clave
        }

        @JvmStatic
        fun serializerForType(module: h0_2, type: ge.i_2): se.b_2<*> {
            // The third argument true asks for a strict lookup; when it still yields null, y0.i
            // runs with y0.h(type), and the NullPointerException below is reached only if that
            // call returns.
            val serializer = nf.b_2.T(module, type, true)
            if (serializer == null) {
                y0.i(y0.h(type))
                throw NullPointerException()
            }
            return serializer
        }

        @JvmStatic
        fun serializerForClass(kClass: ge.c_2<*>, args: ArrayList<se.b_2<*>>, elementClassProvider: () -> Any?): se.b_2<*>? {

            // Matching is on the exact class, and each branch reads args by position: one for
            // collections, two for maps, entries and Pair, and three for Triple. Fewer args than a
            // branch needs throw IndexOutOfBoundsException.
            val serializer: se.b_2<*>? = when (kClass) {
                Collection::class, List::class, ArrayList::class -> {
                    // The trailing int picks the variant within one serializer class: 0 for lists,
                    // 1 for HashSet and 2 for Set and LinkedHashSet; e0_2 and r0_2 split the same
                    // way below.
                    we.c_2(args[0], 0)
                }
                HashSet::class -> {
                    we.c_2(args[0], 1)
                }

                Set::class, LinkedHashSet::class -> {
                    we.c_2(args[0], 2)
                }

                HashMap::class -> {
                    e0_2(args[0], args[1], 0)
                }

                Map::class, LinkedHashMap::class -> {
                    e0_2(args[0], args[1], 1)
                }

                Map.Entry::class -> {
                    r0_2(args[0], args[1], 0)
                }

                Pair::class -> {
                    r0_2(args[0], args[1], 1)
                }

                Triple::class -> {
                    n1_2(args[0], args[1], args[2])
                }

                else -> when {
                    // Any other class that is an array gets its element class from
                    // elementClassProvider, which is invoked only in this case.
                    a.a_2.j(kClass).isArray -> {
                        @Suppress("UNCHECKED_CAST")
                        val elementClass = elementClassProvider() as ge.c_2<Any>
                        g1_2(elementClass, args[0])
                    }

                    else -> null
                }
            }
            // A null from the table above defers to y0.d with the same type-argument serializers.
            return serializer ?: y0.d(kClass, *args.toTypedArray())
        }

        @JvmStatic
        fun typeArgumentSerializers(module: h0_2, args: List<ge.i_2>, failOnMissingTypeArgSerializer: Boolean): ArrayList<se.b_2<*>>? {
            // In strict mode a missing serializer throws from serializerForType; otherwise the
            // first missing one makes the whole result null, through the non-local return out of
            // mapTo's lambda.
            return if (failOnMissingTypeArgSerializer) {
                args.mapTo(ArrayList(args.size)) { kType -> serializerForType(module, kType) }
            } else {
                args.mapTo(ArrayList(args.size)) { kType -> nf.b_2.T(module, kType, failOnMissingTypeArgSerializer) ?: return null }
            }
        }

        @JvmStatic
        fun serializerOrNull(kClass: ge.c_2<*>): se.b_2<*>? {
            // Tries y0.d first, then the table in we.f1_2.a; the nullable cast lets a missing
            // entry come back as null.
            return y0.d(kClass) ?: we.f1_2.a.get(kClass) as se.b_2<*>?
        }

        @JvmStatic
        fun parseSuspiciousNumbers(json: JSONObject?): HashMap<String, Int>? {
            if (json == null) {
                return null
            }
            try {
                // A missing "Brivivan" array or any other parse error returns null, which
                // differs from an empty map for a valid response with no usable entries.
                val numbers = json.getJSONArray("Brivivan")
                // Capacity is the array length, but never below 16.
                val scores = HashMap<String, Int>(Math.max(16, numbers.length()))
                // For [{"Number":" 600 ","Score":3},{"Number":"700","Score":0}] the result is
                // {"600"=3}. A score of zero or below, a missing or blank number, or a non-object
                // item is skipped, and a repeated number keeps its last score.
                for (index in 0 until numbers.length()) {
                    val entry = numbers.optJSONObject(index)
                    if (entry != null) {
                        val number: String? = entry.optString("Number", null)
                        val score = entry.optInt("Score", 0)
                        // same trimming rule as java.lang.String.trim()
                        if (number != null && number.trim { it <= ' ' }.isNotEmpty() && score > 0) {
                            scores[number.trim { it <= ' ' }] = score
                        }
                    }
                }
                return scores
            } catch (e: Exception) {
                Logger2.logException(e, "respuesta no parseable: ", "SuspiciousNumbers")
                return null
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readText(reader: Reader): String {
            val writer = StringWriter()
            // Copies in 8192-char chunks until read returns -1; the reader is left open for the
            // caller to close.
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        /**
         * Blocks the calling thread for up to 60 seconds while waiting on the download, and does
         * nothing for a null context or a disabled flag.
         */
        @JvmStatic
        fun updateSuspiciousNumbers(context: Context?) {
            if (context != null) {
                var enabled = false
                try {
                    enabled = FeatureFlags.getInstance().getBoolean("SUSPICIOUS_NUMBERS_ACTIVATED")
                } catch (e: Exception) {
                    // an unreadable flag leaves the feature off
                }
                if (enabled) {
                    var country: String? = null
                    // getInstance runs ahead of the static reads of getCountryCode, baseUrl and
                    // dataHelper below.
                    AnalysisEngine.getInstance(null, context)
                    try {
                        country = AnalysisEngine.getCountryCode()
                    } catch (e: Exception) {
                        // no country available
                    }
                    // Only a two-letter code is used; it is lowercased with the default locale and
                    // URL-encoded into the query.
                    if (country != null && country.length == 2) {
                        val url = AnalysisEngine.baseUrl + "service.getsuspiciousnumbers1.php?country=" +
                                Uri.encode(country.lowercase(Locale.getDefault())) +
                                "&usr=SERVICE_USER_PLACEHOLDER&psw=SERVICE_PASSWORD_PLACEHOLDER"
                        val future = RequestFuture.newFuture<JSONObject>()
                        val request = JsonObjectRequest(url, null, future, future)
                        // Allows 20 s per attempt with one retry, and skips the cache so each call
                        // reaches the server.
                        request.setRetryPolicy(DefaultRetryPolicy(20000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
                        request.setShouldCache(false)
                        AnalysisEngine.dataHelper.add(request)
                        try {
                            // future.get waits at most 60 s; a timeout, a network error or an
                            // exception from the database all land in the catch below.
                            val numbers = parseSuspiciousNumbers(future.get(60L, TimeUnit.SECONDS) as JSONObject?)
                            // A null from parsing skips the update, while an empty map from a
                            // valid response is still passed on.
                            if (numbers != null) {
                                MainActivity.blacklistDatabase.replaceSuspiciousScores(numbers)
                                Log.d("SuspiciousNumbers", "sospechosos actualizados: " + numbers.size)
                            }
                        } catch (e: Exception) {
                            Logger2.logException(e, "descarga fallida, se conserva la lista anterior: ", "SuspiciousNumbers")
                        }
                    } else {
                        Log.d("SuspiciousNumbers", "sin pa\u00eds, no se descarga")
                    }
                }
            }
        }

        /**
         * Returns true only when the number is non-null, the flag reads true, the blacklist
         * database is set, the number matches no not-spam entry and its suspicious score is above
         * zero; any exception is logged and yields false.
         */
        @JvmStatic
        fun shouldWarn(context: Context?, number: String?): Boolean {
            if (number != null) {
                var enabled = false
                try {
                    enabled = FeatureFlags.getInstance().getBoolean("SUSPICIOUS_NUMBERS_ACTIVATED")
                } catch (e: Exception) {
                    // an unreadable flag leaves the feature off
                }
                try {
                    if (enabled && MainActivity.blacklistDatabase != null && !BlacklistDatabase.matchesNotSpamNumber(context, number)) {
                        if (BlacklistDatabase.getSuspiciousScore(context, number) > 0) {
                            return true
                        }
                    }
                } catch (e: Exception) {
                    Logger2.logException(e, "shouldWarn: ", "SuspiciousNumbers")
                }
            }
            return false
        }
    }
}
