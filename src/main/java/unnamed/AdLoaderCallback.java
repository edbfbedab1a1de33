/*
 * An IInterface callback whose single method receives a zze object when an ad is requested.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zze;

public interface AdLoaderCallback extends IInterface {

    void onAdRequested(zze parcel);
}
