/*
 * Small logging and string helpers: an exception is logged at debug level under a tag as the
 * message prefix followed by the exception text; the string helpers join their parts in order.
 */
package logging;

import android.util.Log;

import com.bumptech.glide.e_2;

import resources.ResourceHandle;

public final class Logger2 {

    public static void logError(Throwable e, String message, String tag) {
        Log.d(tag, message + e);
    }

    public static void logException(Throwable e, String message, String tag) {
        Log.d(tag, message + e);
    }

    public static void logException(Throwable e, StringBuilder message, String tag) {
        message.append(e);
        Log.d(tag, message.toString());
    }

    public static void appendAndLog(Throwable e, StringBuilder message, String tag) {
        logException(e, message, tag);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static String appendAndBuild(StringBuilder sb, String a, char end) {
        sb.append(a).append(end);
        return sb.toString();
    }

    /** Closes a resource the way e_2.closeResource does, letting a failure through. */
    public static void close(ResourceHandle resource) {
        e_2.closeResource(resource, null);
    }
}
