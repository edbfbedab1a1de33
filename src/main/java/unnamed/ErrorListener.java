/*
 * Callback invoked with a zzaub value when an error is reported.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaub;

public interface ErrorListener {
    void onError(zzaub error);
}
