/* Stand-in for WorkManager 2.10's WorkSpec.generationalId (obfuscated z8.t1_2.l): the key a spec
 * is tracked under. */
package z8;

import u2.p_2;

public final class t1_2 {
    private t1_2() {
    }

    public static Object l(p_2 workSpec) {
        return workSpec.a;
    }
}
