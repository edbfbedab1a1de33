/* Stand-in for a Firebase internal marker interface (obfuscated, not served). */
package t7;

public interface w_2 {
}
