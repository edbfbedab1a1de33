// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil.castToSuppLibClass under its
// obfuscated name: wraps a boundary InvocationHandler as the wanted interface.
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class kl {
    public static Object a(Class type, InvocationHandler handler) {
        return handler == null ? null : Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }
}
