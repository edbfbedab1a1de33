/* Stands in for Kotlin's UShortArray (a value class over short[]) under the invented name
 * ShortArrayWrapper. */
package unnamed;

public final class ShortArrayWrapper {
    public final short[] storage;

    public ShortArrayWrapper(short[] storage) {
        this.storage = storage;
    }
}
