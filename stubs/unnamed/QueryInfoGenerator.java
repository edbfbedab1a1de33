// Stand-in for the Mobile Ads query-info generator (not served).
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzcfi;

public interface QueryInfoGenerator {
    void requestQueryInfo(WrappedContext context, zzcfi request, QueryInfoCallbackAdapter callback) throws RemoteException;
}
