// Stand-in for an obfuscated library callback interface that TaggedDelegate implements (library internal).
package unnamed;

public interface wk2 {
    void a();
}
