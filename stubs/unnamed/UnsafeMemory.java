/* Stands in for protobuf's UnsafeUtil byte helpers (not served) under the invented name UnsafeMemory:
 * a byte is read or written inside its aligned int, in the platform's byte order. */
package unnamed;

import java.lang.reflect.Field;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

public final class UnsafeMemory {
    public static final boolean isBigEndian = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    private static final Unsafe UNSAFE = loadUnsafe();

    /**
     * Only the field named theUnsafe is tried, and a SecurityException or other runtime error is
     * not caught, whereas protobuf's UnsafeUtil looks through Unsafe's fields of that type and
     * gives null on any failure.
     */
    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static void putByte(long offset, Object target, byte value, int shift) {
        long intOffset = offset & ~3L;
        int output = UNSAFE.getInt(target, intOffset) & ~(0xFF << shift);
        UNSAFE.putInt(target, intOffset, output | ((0xFF & value) << shift));
    }

    public static void putByteBigEndian(long offset, Object target, byte value) {
        putByte(offset, target, value, ((~(int) offset) & 3) << 3);
    }

    public static void putByteLittleEndian(long offset, Object target, byte value) {
        putByte(offset, target, value, ((int) offset & 3) << 3);
    }

    public static boolean getBooleanBigEndian(long offset, Object target) {
        return ((UNSAFE.getInt(target, offset & ~3L) >>> (((~(int) offset) & 3) << 3)) & 0xFF) != 0;
    }

    public static boolean getBooleanLittleEndian(long offset, Object target) {
        return ((UNSAFE.getInt(target, offset & ~3L) >>> (((int) offset & 3) << 3)) & 0xFF) != 0;
    }
}
