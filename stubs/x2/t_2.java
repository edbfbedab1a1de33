/* Stand-in for Play Billing's BillingResults (obfuscated x2.t_2, not served): k = the timeout
 * result (SERVICE_TIMEOUT, -3). */
package x2;

public final class t_2 {
    public static final c_2 k = new c_2(-3);
}
