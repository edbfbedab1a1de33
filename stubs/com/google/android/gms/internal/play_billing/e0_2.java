/* Stands in for a merged Runnable of Play Billing under its obfuscated name (not served), in the one
 * form androidx.room.z_2 builds (kind 1): it runs the command, then lets the serial executor start
 * its next task. */
package com.google.android.gms.internal.play_billing;

public final class e0_2 implements Runnable {
    public final androidx.room.z_2 executor;
    public final Runnable command;

    public e0_2(androidx.room.z_2 executor, int kind, Runnable command) {
        this.executor = executor;
        this.command = command;
    }

    @Override
    public void run() {
        try {
            command.run();
        } finally {
            executor.a();
        }
    }
}
