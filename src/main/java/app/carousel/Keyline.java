/*
 * Mutable holder of two floats, location and size, with no logic of its own.
 */
package app.carousel;

public final class Keyline {
    public float location;
    public float size;
}
