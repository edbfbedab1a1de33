/* Stand-in for a Play Billing flow listener (obfuscated u_2, not served). */
package app.brivivan.ui;

public class u_2 {
}
