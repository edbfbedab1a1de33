// Stand-in for androidx.core.graphics.TypefaceCompat's static implementation slot (internal).
package unnamed;

public final class TypefaceCompat {
    public static TypefaceBuilder instance;
}
