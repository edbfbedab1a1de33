/* Stand-in for the obfuscated helper class androidx.work.e0_2 (shrinker-merged statics); only the members called. */
package androidx.work;

public final class e0_2 {
    /** Status code of a certificate-check reply, unchanged. */
    public static int E(int code) {
        return code;
    }
}

