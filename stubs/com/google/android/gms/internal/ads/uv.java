/* Stand-in for a Google Play services internal (obfuscated) that VerificationHelper's library cases name; only the members those lines use (a completion runnable). */
package com.google.android.gms.internal.ads;

public class uv implements Runnable {
    public final int kind;
    public final Object owner;

    public uv(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}

