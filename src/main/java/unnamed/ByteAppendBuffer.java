/*
 * Collects byte ranges into a growing array, but only while enabled; appends made while it is
 * disabled are dropped.
 */
package unnamed;

import java.util.Arrays;

public final class ByteAppendBuffer {

    public static final byte[] startCodePrefix = new byte[]{(byte)0, (byte)0, (byte)1};

    public boolean enabled;

    public byte[] buffer;

    public int length;

    public int offset;

    public final void append(byte[] data, int start, int end) {
        if (!this.enabled) {
            return;
        }

        // Copies the range from start up to, but not including, end.
        int readLength = end - start;
        byte[] target = this.buffer;
        int required = this.length + readLength;
        if (target.length < required) {
            // Grows to twice the required length so that later appends rarely copy; e.g. length 10
            // plus 6 bytes in a 12-byte buffer gives 32 bytes.
            target = Arrays.copyOf(target, required << 1);
            this.buffer = target;
        }

        System.arraycopy(data, start, target, this.length, readLength);
        this.length += readLength;
    }
}
