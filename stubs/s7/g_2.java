/* Stand-in for a Google Play services internal value (obfuscated, not served) that s7.j_2's callback
 * receives; nothing reads it. */
package s7;

public final class g_2 {
}
