// Stand-in for an obfuscated library callback interface that TaggedDelegate implements (library internal).
// f1(factory) builds a wrapped loader.
package unnamed;

public interface fi {
    zi1 f1(h54 factory);
}
