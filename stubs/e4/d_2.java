/* Stand-in for a Firebase internal transformer interface (obfuscated, not served). */
package e4;

public interface d_2 {
    Object apply(Object value);
}
