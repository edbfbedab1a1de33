/* Stand-in for androidx.core's HandlerCompat under an invented name: the real createAsync. */
package compat;

import android.os.Handler;
import android.os.Looper;
import androidx.core.os.HandlerCompat;

public final class HandlerHelper {
    public static Handler createAsync(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }
}
