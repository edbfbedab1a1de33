/* Stand-in for kotlin.reflect.KType (obfuscated ge.i_2). */
package ge;

public interface i_2 {
}

