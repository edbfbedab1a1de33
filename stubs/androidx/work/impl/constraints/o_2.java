/* Stand-in for WorkManager 2.10's WorkConstraintsTracker.listen (obfuscated o_2.a): starts
 * watching a spec's constraints and answers the job that does it; nothing is watched here. */
package androidx.work.impl.constraints;

public final class o_2 {
    private o_2() {
    }

    public static Object a(Object tracker, Object workSpec, Object dispatcher, Object listener) {
        return new Object();
    }
}
