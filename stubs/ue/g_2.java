/* Stand-in for kotlinx.serialization SerialDescriptor (obfuscated ue.g_2): isNullable as c(). */
package ue;

public interface g_2 {
    boolean c();
}

