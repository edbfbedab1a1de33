/* Stand-in for the shrinker's outlined string and cast helpers (obfuscated android.support.v4.media.session.a_2). */
package android.support.v4.media.session;

import java.util.Iterator;

public final class a_2 {
    public static int b(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static String i(int value, String prefix) {
        return prefix + value;
    }

    public static String m(String a, String b, String c) {
        return a + b + c;
    }

    /** The element type read here was removed by the shrinker, so any element is a cast failure. */
    public static RuntimeException f(Iterator iterator) {
        return new ClassCastException(String.valueOf(iterator.next()));
    }
}

