// Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil.castToSuppLibClass.
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class CollectionUtils {
    public static Object castToSuppLibClass(Class type, InvocationHandler handler) {
        if (handler == null) return null;
        // The proxy is made with the class loader of the given type, whereas androidx.webkit uses
        // the loader of its own reflection util class.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }
}
