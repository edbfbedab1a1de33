/*
 * Type of MainActivity.updateCallback; no code in the tree sets that field or calls it.
 */
package unnamed;

public interface UpdateCallback {
}
