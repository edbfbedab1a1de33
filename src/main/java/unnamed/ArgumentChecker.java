/*
 * Throw helpers that generated and library code calls (navigation-argument checks, billing and
 * Firebase argument checks), and, as an instance, the error listener of a web-service request
 * whose failure only gets logged (kind 4: the premium server check).
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ArgumentChecker implements Response.ErrorListener {
    public final byte kind;

    public ArgumentChecker(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.w("ArgumentChecker", "request " + kind + " failed: " + error);
    }

    public static void reportTypeError(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void reportArgumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullArgument(String message) {
        throw new NullPointerException(message);
    }

    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
