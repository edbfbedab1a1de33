/* Stand-in for Firebase's ComponentContainer (obfuscated, not served). */
package z4;

public interface n_2 {
}
