/* Stand-in for a kotlinx.coroutines dispatcher (obfuscated le.r_2; kotlinx is not served). */
package le;

public class r_2 {
}
