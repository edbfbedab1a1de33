package androidx.activity;

import androidx.lifecycle.x0;

/**
 * Holds a single x0 reference in a, which is null until assigned.
 */
public final class l_2 {
    public x0 a;
}
