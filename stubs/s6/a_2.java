/* Stand-in for Google Play services' Task Continuation (obfuscated, not served): l = then. */
package s6;

public interface a_2 {
    Object l(n_2 task);
}
