/* Stand-in for Play services' Preconditions (invented name checks.Preconditions) in the forms the code uses: the
 * static checks e_2 calls, and the holder whose delegate VariantHolder.dispose releases. */
package checks;

import android.os.Looper;

public class Preconditions {
    public Releasable delegate;

    public static void checkNotMainThread(String errorMessage) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static Object checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public interface Releasable {
        void release();
    }
}
