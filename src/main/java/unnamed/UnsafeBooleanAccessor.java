/*
 * Reads and writes booleans, bytes, floats and doubles at raw offsets through sun.misc.Unsafe.
 * Floats and doubles are stored as their int or long bit patterns through the inherited unsafe
 * instance. Byte and boolean access goes through UnsafeMemory helpers chosen by the platform byte
 * order in UnsafeMemory.isBigEndian. The variant field selects between branches that run the same
 * calls.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeBooleanAccessor extends UnsafeMemoryAccessor {

    /**
     * Set once in the constructor. It is tested by every accessor, but both of its branches issue
     * the same call.
     */
    public final byte variant;

    public UnsafeBooleanAccessor(Unsafe unsafe, byte variant) {
        // Passes a fixed tag of 5 to the base class, whatever variant is given.
        super(unsafe, (byte) 5);
        this.variant = variant;
    }

    @Override
    public final void putByte(long offset, Object obj, byte b) {
        boolean bigEndian = UnsafeMemory.isBigEndian;
        if (this.variant != 0) {
            if (bigEndian) {
                UnsafeMemory.putByteBigEndian(offset, obj, b);
                return;
            } else {
                UnsafeMemory.putByteLittleEndian(offset, obj, b);
                return;
            }
        }
        if (bigEndian) {
            UnsafeMemory.putByteBigEndian(offset, obj, b);
        } else {
            UnsafeMemory.putByteLittleEndian(offset, obj, b);
        }
    }

    @Override
    public final void putDouble(Object obj, long offset, double d) {
        Unsafe unsafe = this.unsafe;
        if (this.variant != 0) {
            // doubleToLongBits folds every NaN into one canonical bit pattern, so a NaN written
            // here reads back as the canonical NaN.
            long doubleToLongBits = Double.doubleToLongBits(d);
            unsafe.putLong(obj, offset, doubleToLongBits);
        } else {
            long doubleToLongBits2 = Double.doubleToLongBits(d);
            unsafe.putLong(obj, offset, doubleToLongBits2);
        }
    }

    @Override
    public final void putBoolean(Object obj, long offset, boolean value) {
        boolean bigEndian = UnsafeMemory.isBigEndian;
        if (this.variant != 0) {
            if (bigEndian) {
                // A boolean is stored as one byte: true becomes 1 and false becomes 0.
                UnsafeMemory.putByteBigEndian(offset, obj, value ? (byte) 1 : (byte) 0);
                return;
            } else {
                UnsafeMemory.putByteLittleEndian(offset, obj, value ? (byte) 1 : (byte) 0);
                return;
            }
        }
        if (bigEndian) {
            UnsafeMemory.putByteBigEndian(offset, obj, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeMemory.putByteLittleEndian(offset, obj, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final float getFloat(long offset, Object obj) {
        Unsafe unsafe = this.unsafe;
        if (this.variant != 0) {
            // Reads 4 bytes as an int and reinterprets them. For example, stored bits 0x3F800000
            // come back as 1.0f.
            return Float.intBitsToFloat(unsafe.getInt(obj, offset));
        }
        return Float.intBitsToFloat(unsafe.getInt(obj, offset));
    }

    @Override
    public final double getDouble(long offset, Object obj) {
        Unsafe unsafe = this.unsafe;
        if (this.variant != 0) {
            return Double.longBitsToDouble(unsafe.getLong(obj, offset));
        }
        return Double.longBitsToDouble(unsafe.getLong(obj, offset));
    }

    @Override
    public final boolean getBoolean(long offset, Object obj) {
        boolean bigEndian = UnsafeMemory.isBigEndian;
        if (this.variant != 0) {
            if (bigEndian) {
                return UnsafeMemory.getBooleanBigEndian(offset, obj);
            }
            return UnsafeMemory.getBooleanLittleEndian(offset, obj);
        }
        if (bigEndian) {
            return UnsafeMemory.getBooleanBigEndian(offset, obj);
        }
        return UnsafeMemory.getBooleanLittleEndian(offset, obj);
    }

    @Override
    public final void putFloat(Object obj, long offset, float f) {
        Unsafe unsafe = this.unsafe;
        if (this.variant != 0) {
            int floatBits = Float.floatToIntBits(f);
            unsafe.putInt(obj, offset, floatBits);
        } else {
            int floatBits2 = Float.floatToIntBits(f);
            unsafe.putInt(obj, offset, floatBits2);
        }
    }
}
