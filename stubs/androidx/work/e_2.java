/* Stand-in for WorkManager 2.10's Constraints (obfuscated e_2; the served 2.7.1 differs): j is
 * Constraints.NONE. */
package androidx.work;

public final class e_2 {
    public static final e_2 j = new e_2();
}
