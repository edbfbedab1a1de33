/*
 * Client-side binder proxy for the rewarded-ad load callback interface named in the constructor.
 * Each callback obtains a parcel, writes its arguments and sends it as a transaction: code 1 with
 * no payload, code 2 with the int error code, and code 3 with the zze parcelable.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class RewardedAdLoadCallbackProxy extends BinderProxyBase implements RewardedLoadListener {

    public RewardedAdLoadCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback", (byte) 4);
    }

    @Override
    public final void onAdLoaded() {
        Parcel parcel = obtainParcel();
        sendTransaction(parcel, 1);
    }

    @Override
    public final void onRewardedAdLoaded(zze error) {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeParcelable(parcel, error);
        sendTransaction(parcel, 3);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(errorCode);
        sendTransaction(parcel, 2);
    }
}
