/* Stands in for kotlinx.coroutines' DebugStrings (not served): hexAddress is the identity hash in hex. */
package async;

public final class DebugStrings {
    public static String hexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
