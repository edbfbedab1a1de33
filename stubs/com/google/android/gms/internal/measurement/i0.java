/* Stands in for a Play services measurement protobuf message (obfuscated i0, not served): u sets the
 * priority and v the level. */
package com.google.android.gms.internal.measurement;

public class i0 extends e {
    public int priority;
    public int level;

    public void u(int priority) {
        this.priority = priority;
    }

    public void v(int level) {
        this.level = level;
    }
}
