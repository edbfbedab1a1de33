/* Stands in for the component Play Integrity's IntegrityManagerFactory keeps per application. */
package unnamed;

import android.content.Context;

public final class IntegrityClientHolder {
    public final Object provider = new IntegrityManagerProvider();

    public IntegrityClientHolder(Context context, byte kind) {
    }
}
