/* Stand-in for Play services' ApiKey (obfuscated v5.b_2, not served). */
package v5;

public class b_2 {
}
