/* Stand-in for a Firebase internal value type (obfuscated, not served). */
package ta;

public class b_2 {
}
