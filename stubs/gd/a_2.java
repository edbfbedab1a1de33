/*
 * Stands in for io.reactivex.internal.functions.ObjectHelper (obfuscated name): a = requireNonNull.
 */
package gd;

public final class a_2 {
    private a_2() {
    }

    public static Object a(Object object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }
}
