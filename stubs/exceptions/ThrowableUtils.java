/* Stands in for RxJava's Exceptions.throwIfFatal (not served) under the invented name
 * exceptions.ThrowableUtils: fatal VM errors are rethrown, anything else passes. */
package exceptions;

public final class ThrowableUtils {
    public static void inspect(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }
}
