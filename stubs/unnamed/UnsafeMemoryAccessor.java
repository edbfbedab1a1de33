/* Stands in for protobuf's UnsafeUtil.MemoryAccessor (not served) under the invented name
 * UnsafeMemoryAccessor: raw field access through the unsafe instance it keeps. */
package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeMemoryAccessor {
    public final Unsafe unsafe;

    public UnsafeMemoryAccessor(Unsafe unsafe, byte kind) {
        this.unsafe = unsafe;
    }

    public abstract void putByte(long offset, Object obj, byte b);

    public abstract void putDouble(Object obj, long offset, double d);

    public abstract void putBoolean(Object obj, long offset, boolean value);

    public abstract float getFloat(long offset, Object obj);

    public abstract double getDouble(long offset, Object obj);

    public abstract boolean getBoolean(long offset, Object obj);

    public abstract void putFloat(Object obj, long offset, float f);
}
