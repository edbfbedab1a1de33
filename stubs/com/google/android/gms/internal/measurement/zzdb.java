/* Stands in for Play services measurement's InitializationParams (obfuscated zzdb, not served):
 * b = origin id, c = data collection enabled, d = init extras, e = app id. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class zzdb {
    public long b;
    public boolean c = true;
    public Bundle d;
    public String e;
}
