/* Stand-in for Play Billing's internal immutable list (zzca, not served): w = the empty list. */
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class zzca {
    private zzca() {
    }

    public static List w() {
        return Collections.emptyList();
    }
}
