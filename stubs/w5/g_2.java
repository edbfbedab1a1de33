/* Stand-in for Play services' IAccountAccessor binder interface (obfuscated w5.g_2, not served). */
package w5;

import android.os.IInterface;

public interface g_2 extends IInterface {
}
