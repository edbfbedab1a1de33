/*
 * Holds doubles in a growable array where size counts the used slots, and toArray returns a copy
 * trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class DoubleArrayList extends ArrayAccumulator {
    public double[] values;
    public int size;

    @Override
    public final Object toArray() {
        return Arrays.copyOf(this.values, this.size);
    }

    @Override
    public final void ensureCapacity(final int minLength) {
        if (this.values.length < minLength) {
            // Growth doubles the length but jumps straight to minLength when doubling is not
            // enough: a length of 4 needing 6 becomes 8, needing 10 becomes 10, and an empty array
            // always takes minLength.
            int newLength = this.values.length << 1;
            if (minLength >= newLength) {
                newLength = minLength;
            }
            this.values = Arrays.copyOf(this.values, newLength);
        }
    }

    @Override
    public final int getSize() {
        return this.size;
    }
}
