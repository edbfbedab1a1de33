/* Stand-in for a Mobile Ads request internal (obfuscated z4.a2_2, not served). */
package z4;

public class a2_2 {
}
