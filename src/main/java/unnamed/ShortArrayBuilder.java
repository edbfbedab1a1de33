/*
 * Collects short values in a growable array and builds a ShortArrayWrapper holding exactly the
 * first size elements.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends ArrayBuilderBase {
    public short[] data;
    public int size;

    @Override
    public final void ensureCapacity(int key) {
        short[] data = this.data;
        if (data.length < key) {
            // The new length is double the old one, or key if key is larger. For length 8, key 20
            // gives 20 and key 10 gives 16.
            int len = data.length << 1;
            if (key >= len) {
                len = key;
            }
            this.data = Arrays.copyOf(this.data, len);
        }
    }

    @Override
    public final Object build() {
        return new ShortArrayWrapper(Arrays.copyOf(this.data, this.size));
    }

    @Override
    public final int getPosition() {
        return this.size;
    }
}
