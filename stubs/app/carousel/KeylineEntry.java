/* Stands in for material's carousel KeylineState.Keyline (carousel is not in material 1.4.0) under
 * the name app.carousel uses; CarouselDebugDecoration reads none of its members. */
package app.carousel;

public final class KeylineEntry {
}
