package com.google.android.gms.internal.ads;

import java.util.ArrayList;

/**
 * The app's call-log scan result under this invented name (onboarding value page): b holds the
 * CallLogEntry list, a tells whether the log was read to the end.
 */
public final class ub {
    public final ArrayList b;
    public final boolean a;

    public ub(ArrayList entries, boolean complete) {
        this.b = entries;
        this.a = complete;
    }
}
