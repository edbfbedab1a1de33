/* Stand-in for a Crashlytics report model (obfuscated, not served). */
package ab;

public class b_2 {
}
