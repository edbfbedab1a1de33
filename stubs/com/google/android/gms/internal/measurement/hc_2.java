/* Stand-in for a Play services phenotype update message (obfuscated hc_2, not served): u parses
 * it, t gives the names of the changed flag packages. The stand-in parses no wire format: a
 * missing message is rejected, any other yields no names. */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class hc_2 {
    private final List<String> names = new ArrayList<>();

    public static hc_2 u(byte[] bytes, q0_2 registry) throws zzaeh {
        if (bytes == null) {
            throw new zzaeh("No message");
        }
        return new hc_2();
    }

    public List<String> t() {
        return names;
    }
}
