package androidx.activity;

import androidx.lifecycle.ViewModelStore;

/**
 * Holds a single ViewModelStore reference in a, which is null until assigned.
 */
public final class l_2 {
    public ViewModelStore a;
}
