/* Stands in for okhttp's Hpack Header (not served) under the invented name HeaderEntry: size is its
 * table size in bytes. */
package unnamed;

public final class HeaderEntry {
    public int size;
}
