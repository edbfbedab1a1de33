/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use. */
package com.google.android.gms.internal.ads;

public class zzbru {
    public final String url;
    public final String[] names;
    public final String[] values;

    public zzbru(String url, String[] names, String[] values) {
        this.url = url;
        this.names = names;
        this.values = values;
    }
}

