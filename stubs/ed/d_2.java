/* Stand-in for an RxJava Predicate (obfuscated, not served): test. */
package ed;

public interface d_2 {
    boolean test(Object value);
}
