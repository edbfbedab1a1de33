/* Stand-in for a library function interface (obfuscated, not served): apply maps a value. */
package mapping;

public interface Mapper {
    Object apply(Object value);
}
