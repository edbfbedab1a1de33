/* Stand-in for Play Billing's BillingResult (obfuscated x2.c_2, not served). */
package x2;

public class c_2 {
    public final int a;

    public c_2(int a) {
        this.a = a;
    }
}
