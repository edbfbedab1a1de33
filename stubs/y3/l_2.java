/* Stand-in for a Firebase Performance internal (obfuscated y3.l_2, not served): a() sets it up. */
package y3;

public final class l_2 {
    private l_2() {
    }

    public static void a() {
    }
}
