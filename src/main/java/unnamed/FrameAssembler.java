/*
 * Collects the bytes of a single frame type into a buffer that always begins with a three-byte
 * start prefix. matchType opens a frame only when the type matches. append copies data only while
 * a frame is open, and consume closes the frame and trims its tail. reset abandons a frame without
 * changing the buffer.
 */
package unnamed;

import java.util.Arrays;

public final class FrameAssembler {
    public final short frameType;
    /**
     * The initial capacity is 131 bytes, and append grows the buffer when more is needed.
     */
    public byte[] buffer = new byte[131];
    public int bufferLength;
    public boolean ended = false;
    public boolean matched = false;

    public FrameAssembler(int frameType) {
        this.frameType = (short) frameType;
        // the buffer starts with the three-byte prefix 0x00 0x00 0x01
        this.buffer[2] = 1;
    }

    public final void reset() {
        this.matched = false;
        this.ended = false;
    }

    public final void matchType(int frameType) {
        // A new frame cannot be matched while one is still open; it must first be consumed or
        // reset.
        Preconditions.checkState(!this.matched);
        boolean matched = frameType == this.frameType;
        this.matched = matched;
        if (matched) {
            // Setting the length to 3 keeps the prefix and discards any earlier payload.
            this.bufferLength = 3;
            this.ended = false;
        }
    }

    public final void append(byte[] bytes, int start, int end) {
        if (!this.matched) {
            return;
        }
        int count = end - start;
        byte[] data = this.buffer;
        if (data.length < this.bufferLength + count) {
            // The buffer grows to twice the needed size: a length of 131 plus 20 new bytes gives a
            // capacity of 302.
            data = Arrays.copyOf(data, (count + this.bufferLength) << 1);
            this.buffer = data;
        }
        System.arraycopy(bytes, start, data, this.bufferLength, count);
        this.bufferLength += count;
    }

    public final boolean consume(int length) {
        if (!this.matched) {
            return false;
        }
        // The last length bytes are dropped from the collected data, and the frame is marked ended
        // and closed. If no frame was open, this returns false and changes nothing.
        this.bufferLength -= length;
        this.matched = false;
        this.ended = true;
        return true;
    }
}
