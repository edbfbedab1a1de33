/* Stand-in for kotlinx.coroutines' NULL symbol of its flows (obfuscated; not served). */
package kotlinx.coroutines.flow.internal;

public final class a_2 {
    public static final Object b = new Object();
}
