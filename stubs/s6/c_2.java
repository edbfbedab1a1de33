/* Stand-in for Play services' OnCompleteListener (obfuscated s6.c_2, not served): e = onComplete. */
package s6;

public interface c_2 {
    void e(n_2 task);
}
