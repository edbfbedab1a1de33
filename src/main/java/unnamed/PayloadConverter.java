/*
 * Turns an input object into a ResultFuture, possibly throwing several checked exceptions,
 * including IO and JSON errors.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbup;
import com.google.android.gms.internal.ads.zzcmb;
import com.google.android.gms.internal.ads.zzeqf;

import java.io.IOException;

import org.json.JSONException;

public interface PayloadConverter {
    ResultFuture convert(Object input) throws zzbup, zzcmb, zzeqf, IOException, JSONException;
}
