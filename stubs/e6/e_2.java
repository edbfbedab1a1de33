/*
 * Stands in for io.reactivex.exceptions.Exceptions (obfuscated name): l = throwIfFatal.
 */
package e6;

public final class e_2 {
    private e_2() {
    }

    public static void l(Throwable t) {
        if (t instanceof VirtualMachineError) throw (VirtualMachineError) t;
        if (t instanceof ThreadDeath) throw (ThreadDeath) t;
        if (t instanceof LinkageError) throw (LinkageError) t;
    }
}
