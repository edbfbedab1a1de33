package unnamed;

/**
 * Treats the stored 16 bits as a value from 0 to 65535 for display and ordering, while equality
 * and hashing use the raw short. For example, data -1 prints "65535" and sorts after data 1.
 */
public final class UnsignedShort implements Comparable {

    public final short data;

    public UnsignedShort(short data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UnsignedShort) && this.data == ((UnsignedShort) obj).data;
    }

    @Override
    public final int hashCode() {
        return Short.hashCode(this.data);
    }

    @Override
    public final String toString() {
        // Masking with 65535 removes sign extension, so negative shorts print as values from 32768
        // to 65535.
        return String.valueOf(this.data & 65535);
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException when given anything that is not an UnsignedShort.
        short other = ((UnsignedShort) obj).data;
        return Comparisons.compare(this.data & 65535, other & 65535);
    }
}
