/* Stand-in for kotlin.reflect.KClass (obfuscated ge.c_2). */
package ge;

public interface c_2<T> {
}

