/*
 * Stores header entries as name bytes paired with values in one flat array, where entry i keeps
 * its name at slot 2i and its value at 2i+1. Entries are appended by put and merge and searched by
 * get from the newest end. removeAll compacts matching entries out. ensureCapacity is the single
 * place that reallocates the array, always keeping the first 2*size slots. toString decodes names
 * and values as UTF-8, except for binary values, which are shown as unpadded base64.
 */
package unnamed;

import java.util.Arrays;
import java.util.logging.Logger;

public final class Metadata {

    public static final Logger logger = Logger.getLogger(Metadata.class.getName());
    public static final SpanHelper headerMarshaller = new SpanHelper((byte)11);
    public static final BinaryEncoder binaryEncoder;
    /**
     * Only the first 2*size slots are live; the array may be null while nothing has been stored.
     */
    public Object[] namesAndValues;
    public int size;

    /**
     * Compacts in place and keeps the order of the survivors; e.g. entries A,K,B with key K leave
     * A,B and set kept to 2.
     */
    public final void removeAll(Key key) {
        if (this.size == 0) {
            return;
        }

        int kept = 0;
        int index;
        for(index = 0; index < this.size; ++index) {
            if (!Arrays.equals(key.name, (byte[])this.namesAndValues[index << 1])) {
                Object[] entries = this.namesAndValues;
                byte[] name = (byte[])entries[index << 1];
                Object value = entries[(index << 1) + 1];
                // a byte[][] backing array is copied into a plain Object[] before values are stored
                if (entries instanceof byte[][]) {
                    ensureCapacity(entries.length);
                }

                Object[] target = this.namesAndValues;
                target[kept << 1] = name;
                target[(kept << 1) + 1] = value;
                ++kept;
            }
        }

        // When the loop ends, index equals size; the vacated tail slots are nulled so that removed
        // names and values are no longer referenced.
        Arrays.fill(this.namesAndValues, kept << 1, index << 1, (Object)null);
        this.size = kept;
    }

    /**
     * Copies the 2*size live slots into the new array, so the capacity must be at least 2*size or
     * arraycopy throws.
     */
    public final void ensureCapacity(int capacity) {
        Object[] resized = new Object[capacity];
        int currentSize = this.size;
        if (currentSize != 0) {
            System.arraycopy(this.namesAndValues, 0, resized, 0, currentSize << 1);
        }

        this.namesAndValues = resized;
    }

    /**
     * Searching from the last entry means that, when a name repeats, the most recently put value
     * wins; an absent name gives null.
     */
    public final Object get(Key key) {
        int index = this.size - 1;

        while(index >= 0) {
            if (Arrays.equals(key.name, (byte[])this.namesAndValues[index << 1])) {
                Object value = this.namesAndValues[(index << 1) + 1];
                if (value instanceof byte[]) {
                    return key.parse((byte[])value);
                }

                // A stored value that is not a byte[] is rejected instead of being parsed.
                throw LogHelper.invalidValue(value);
            }

            --index;
        }

        return null;
    }

    public final void merge(Metadata other) {
        int otherSize = other.size;
        if (otherSize == 0) {
            return;
        }

        Object[] entries = this.namesAndValues;
        int capacity;
        if (entries != null) {
            capacity = entries.length;
        } else {
            capacity = 0;
        }

        int currentSize = this.size;
        // E.g. 8 slots with size 3 leaves 2 free, which is too few for 2 incoming entries needing
        // 4, so the array grows to 6+4=10. An empty receiver is always reallocated.
        if (currentSize == 0 || capacity - (currentSize << 1) < otherSize << 1) {
            ensureCapacity((currentSize << 1) + (otherSize << 1));
        }

        System.arraycopy(other.namesAndValues, 0, this.namesAndValues, this.size << 1, other.size << 1);
        this.size += other.size;
    }

    public final void put(Key key, Object value) {
        Preconditions.checkNotNull(key, "key");
        Preconditions.checkNotNull(value, "value");
        int currentSize = this.size;
        int used = currentSize << 1;
        Object[] entries = this.namesAndValues;
        int capacity;
        if (entries != null) {
            capacity = entries.length;
        } else {
            capacity = 0;
        }

        if (used == capacity) {
            // A full array doubles its entry count, e.g. 4 entries in 8 slots grow to 16 slots;
            // the minimum is 8 slots.
            ensureCapacity(Math.max(currentSize << 2, 8));
        } else if (currentSize == 0) {
            ensureCapacity(Math.max(currentSize << 2, 8));
        }

        currentSize = this.size;
        this.namesAndValues[currentSize << 1] = key.name;
        // The value is stored already serialised by the key, so get has to parse it back.
        this.namesAndValues[(currentSize << 1) + 1] = key.toBytes(value);
        this.size = currentSize + 1;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Metadata(");

        for(int i = 0; i < this.size; ++i) {
            if (i != 0) {
                builder.append(',');
            }

            String name = new String((byte[])this.namesAndValues[i << 1], Charsets.UTF_8);
            builder.append(name);
            builder.append('=');
            // Names ending in "-bin" mark binary values, which are printed through the unpadded
            // base64 encoder.
            if (name.endsWith("-bin")) {
                Object value = this.namesAndValues[(i << 1) + 1];
                if (!(value instanceof byte[])) {
                    // throwInvalidValue always throws
                    LogHelper.throwInvalidValue(value);
                    throw null;
                }
                builder.append(binaryEncoder.encode((byte[])value));
            } else {
                Object value = this.namesAndValues[(i << 1) + 1];
                if (!(value instanceof byte[])) {
                    // throwInvalidValue always throws
                    LogHelper.throwInvalidValue(value);
                    throw null;
                }
                builder.append(new String((byte[])value, Charsets.UTF_8));
            }
        }

        builder.append(')');
        return builder.toString();
    }

    static {
        // If the base64 encoding has a pad character, it is replaced by a copy with the same
        // alphabet and no padding.
        BinaryEncoder encoding = Encodings.base64;
        if (encoding.padChar != null) {
            BinaryEncoder unpadded = new BinaryEncoder(encoding.alphabet, null);
            encoding = unpadded;
        }

        binaryEncoder = encoding;
    }
}
