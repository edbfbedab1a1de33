/* Stand-in for a Google Play services internal listener interface (obfuscated, not served). */
package s7;

public interface j_2 {
    void e(g_2 consent, int availability);
}
