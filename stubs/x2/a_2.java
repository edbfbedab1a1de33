/* Stand-in for Play Billing's BillingClientImpl (obfuscated x2.a_2, not served): t logs a billing
 * event, f.c is the purchases listener. Billing never completes here. */
package x2;

public class a_2 {
    public final Broadcasts f = new Broadcasts();

    public void t(int code, Object reason, c_2 result) {
    }

    public static class Broadcasts {
        public Object c;
    }
}
