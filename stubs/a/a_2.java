/* Stand-in for kotlin.jvm.JvmClassMappingKt.getJavaClass (obfuscated a.a_2); KClass stand-ins map to Object. */
package a;

public final class a_2 {
    public static Class j(Object kClass) {
        return Object.class;
    }
}

