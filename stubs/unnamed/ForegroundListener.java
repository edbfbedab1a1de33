/* Stands in for a library foreground listener (internal, not served) under the invented name
 * ForegroundListener. */
package unnamed;

public interface ForegroundListener {
    void onForegroundChanged(boolean foreground);
}
