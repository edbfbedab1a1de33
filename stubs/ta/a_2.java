/* Stand-in for a Firebase internal consumer interface (obfuscated, not served). */
package ta;

public interface a_2 {
    void d(b_2 value);
}
