/* Stand-in for RxJava 2's ObjectHelper (io.reactivex.internal.functions, under an invented name): the null check. */
package helpers;

public final class ObjectHelper {
    public static Object requireNonNull(Object object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }
}
