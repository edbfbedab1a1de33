/* Stand-in for androidx.webkit's BoundaryInterfaceReflectionUtil (invented name): a proxy of the boundary
 * interface over an invocation handler. */
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryProxy {
    public static Object create(Class boundaryInterface, InvocationHandler handler) {
        return handler == null ? null : Proxy.newProxyInstance(boundaryInterface.getClassLoader(), new Class[]{boundaryInterface}, handler);
    }
}
