/*
 * Holds two immutable ints; the third constructor argument is ignored.
 */
package androidx.activity;

public final class c0_2 {
    public final int a;
    public final int b;

    public c0_2(int first, int second, be.l_2 marker) {
        this.a = first;
        this.b = second;
    }
}
