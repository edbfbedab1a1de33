// Stand-in for an obfuscated library object TaggedDelegate forwards H/j0 to (library internal).
package unnamed;

public interface et0 extends ki1 {
}
