/*
 * Stands in for androidx.navigation.NavigatorProvider's static cache of navigator names
 * (obfuscated name; field b = sAnnotationNames).
 */
package n1;

import java.util.HashMap;

public final class k0_2 {
    public static final HashMap<Class<?>, String> b = new HashMap<>();
}
