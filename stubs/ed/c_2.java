/*
 * Stands in for io.reactivex.functions.Function (obfuscated name).
 */
package ed;

public interface c_2 {
    Object apply(Object value) throws Exception;
}
