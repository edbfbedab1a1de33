/* Stand-in for Play services' OnSuccessListener (obfuscated s6.e_2, not served): a = onSuccess. */
package s6;

public interface e_2 {
    void a(Object result);
}
