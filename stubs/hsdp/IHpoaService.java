/* Stand-in for Play Core's IHpoaService binder interface (not served). */
package hsdp;

import android.os.IInterface;

public interface IHpoaService extends IInterface {
}
