/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (an ads HTTP response). */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ya_2 {
    public final int statusCode;
    public final byte[] body;
    public final Map headers;
    public final List headerList;
    public final boolean notModified;

    public ya_2(int statusCode, byte[] body, Map headers, List headerList, boolean notModified) {
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
        this.headerList = headerList;
        this.notModified = notModified;
    }

    public static List a(Map headers) {
        return new ArrayList(headers.entrySet());
    }
}

