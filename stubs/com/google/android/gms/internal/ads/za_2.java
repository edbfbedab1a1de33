/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (an ads HTTP request: url c, headers e()). */
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class za_2 {
    public String c;
    public Map headers = new HashMap();

    public Map e() {
        return headers;
    }
}

