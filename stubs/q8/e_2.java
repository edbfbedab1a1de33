/* Stand-in for Firebase's ComponentFactory (obfuscated, not served): c = create. */
package q8;

public interface e_2 {
    Object c(z4.n_2 container);
}
