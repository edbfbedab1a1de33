/* Stands in for a library string key wrapper (internal, not served) under the invented name
 * StringKey: it holds one key. */
package unnamed;

public final class StringKey {
    public final String key;

    public StringKey(String key) {
        this.key = key;
    }
}
