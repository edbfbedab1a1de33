/* Stands in for an internal class of Guava (AggregateFuture, obfuscated) that androidx.room.y_2 kinds 5 and 6 drive; the stand-in keeps only the calls those lines make. */
package com.google.common.util.concurrent;

import androidx.annotation.Nullable;

import java.util.Collection;

public class b0_2 {
    @Nullable
    public Object l;

    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    public void s(@Nullable Throwable error) {
    }

    public void r(@Nullable Collection<?> futures) {
    }
}
