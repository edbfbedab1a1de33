/* Stand-in for Play Core's IHsdpService binder interface (not served). */
package hsdp;

import android.os.IInterface;

public interface HsdpService extends IInterface {
}
