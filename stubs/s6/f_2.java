/* Stand-in for Play services' SuccessContinuation (obfuscated s6.f_2, not served): i = then. */
package s6;

public interface f_2 {
    n_2 i(Object result);
}
