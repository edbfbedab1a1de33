/*
 * Gives atomic field access through sun.misc.Unsafe, with raw field offsets resolved once in the
 * static initializer. The offsets come from fields a, b and c of
 * com.google.common.util.concurrent.b and fields a and b of Waiter. The three cas methods each
 * compare and swap one of those fields. The two clear methods use them to swap a chain for its
 * TOMBSTONE and hand back what was there before. Plain setters write Waiter fields directly.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends ConsentValues {

    public static final Unsafe UNSAFE;
    public static final long valueOffset;
    public static final long listenersOffset;
    public static final long waiterThreadOffset;
    public static final long waiterNextOffset;
    public static final long waitersOffset;

    static {
        Unsafe unsafe;
        try {
            // getUnsafe throws SecurityException when called from outside the boot class path, so
            // the fallback fetches the instance through a privileged action; failure there ends
            // class loading with a RuntimeException.
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException e) {
            try {
                unsafe = (Unsafe) AccessController.doPrivileged(new UnsafeAccessAction((byte) 0));
            } catch (PrivilegedActionException e2) {
                throw new RuntimeException("Could not initialize intrinsics", e2.getCause());
            }
        }

        try {
            // Every offset depends on these exact declared field names, so a missing name stops
            // the class from loading with a RuntimeException wrapping NoSuchFieldException.
            waitersOffset = unsafe.objectFieldOffset(com.google.common.util.concurrent.b.class.getDeclaredField("c"));
            listenersOffset = unsafe.objectFieldOffset(com.google.common.util.concurrent.b.class.getDeclaredField("b"));
            valueOffset = unsafe.objectFieldOffset(com.google.common.util.concurrent.b.class.getDeclaredField("a"));
            waiterThreadOffset = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("a"));
            waiterNextOffset = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("b"));
            UNSAFE = unsafe;
        } catch (NoSuchFieldException e3) {
            throw new RuntimeException(e3);
        } catch (RuntimeException e4) {
            throw e4;
        }
    }

    @Override
    public final void setWaiterNext(Waiter waiter, Waiter next) {
        // A plain store with no ordering guarantee of its own, so it is only suitable before the
        // waiter is published through casWaiters.
        UNSAFE.putObject(waiter, waiterNextOffset, next);
    }

    @Override
    public final void setWaiterThread(Waiter waiter, Thread thread) {
        UNSAFE.putObject(waiter, waiterThreadOffset, thread);
    }

    // The CAS is retried while the field still holds the expected value.
    @Override
    public final boolean casListeners(com.google.common.util.concurrent.b future, Listener expect, Listener update) {
        while (true) {
            // compareAndSwapObject may fail while the field still holds expect; the loop retries
            // in that case and returns false only once the field holds a different reference.
            if (UNSAFE.compareAndSwapObject(future, listenersOffset, expect, update)) {
                return true;
            }
            if (UNSAFE.getObject(future, listenersOffset) != expect) {
                return false;
            }
        }
    }

    @Override
    public final boolean casValue(com.google.common.util.concurrent.b future, Object expect, Object update) {
        while (true) {
            if (UNSAFE.compareAndSwapObject(future, valueOffset, expect, update)) {
                return true;
            }
            if (UNSAFE.getObject(future, valueOffset) != expect) {
                return false;
            }
        }
    }

    @Override
    public final boolean casWaiters(com.google.common.util.concurrent.b future, Waiter expect, Waiter update) {
        while (true) {
            if (UNSAFE.compareAndSwapObject(future, waitersOffset, expect, update)) {
                return true;
            }
            if (UNSAFE.getObject(future, waitersOffset) != expect) {
                return false;
            }
        }
    }

    @Override
    public final Listener clearListeners(com.google.common.util.concurrent.b future) {
        Listener listener;
        Listener b;
        do {
            // Repeats until the current chain is swapped for TOMBSTONE and returns the chain that
            // was replaced; a second call sees TOMBSTONE already in place and returns TOMBSTONE.
            b = future.b;
            listener = b;
            if (b == Listener.TOMBSTONE) {
                break;
            }
        } while (!casListeners(future, listener, Listener.TOMBSTONE));
        return listener;
    }

    @Override
    public final Waiter clearWaiters(com.google.common.util.concurrent.b future) {
        Waiter waiter;
        Waiter c;
        do {
            // Works the same way as clearListeners on the waiter field: the first caller receives
            // the old waiter chain, and later callers receive TOMBSTONE.
            c = future.c;
            waiter = c;
            if (c == Waiter.TOMBSTONE) {
                break;
            }
        } while (!casWaiters(future, waiter, Waiter.TOMBSTONE));
        return waiter;
    }
}
