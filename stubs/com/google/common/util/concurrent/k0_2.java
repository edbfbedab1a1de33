/* Stands in for an internal class of Guava (Futures.getDone, obfuscated): the value of a finished future. */
package com.google.common.util.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class k0_2 {
    public static Object b(Future<?> future) throws ExecutionException {
        try {
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
