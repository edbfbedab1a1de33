/*
 * Stand-in for Firebase's ExecutorsRegistrar (not served): a, b and c lazily hold the background,
 * lite and blocking scheduled executors.
 */
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

public final class ExecutorsRegistrar {
    public static final Lazy a = new Lazy();
    public static final Lazy b = new Lazy();
    public static final Lazy c = new Lazy();

    public static final class Lazy {
        private Object value;

        public synchronized Object get() {
            if (value == null) {
                value = Executors.newSingleThreadScheduledExecutor();
            }
            return value;
        }
    }

    private ExecutorsRegistrar() {
    }
}
