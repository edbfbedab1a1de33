// Stand-in for an obfuscated library callback interface that TaggedDelegate implements (library internal).
package unnamed;

public interface f50 {
    void d();
}
