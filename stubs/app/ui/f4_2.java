/* Stand-in for a Play services binder proxy (obfuscated app.ui.f4_2, not served) built on a
 * service binder; c is the object it serves. */
package app.ui;

import android.os.IBinder;

public class f4_2 {
    public final IBinder binder;
    public Object c;

    public f4_2(IBinder binder) {
        this.binder = binder;
    }
}
