/* Stands in for a Play HSDP overlay handle (library internal, not served) under the name
 * app.torrifen uses: it carries the callback to tell of its outcome. */
package app.torrifen;

public class HsdpOverlay {
    public HsdpCallback callback;
}
