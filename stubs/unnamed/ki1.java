// Stand-in for an obfuscated library callback interface that TaggedDelegate implements (library internal).
package unnamed;

public interface ki1 {
    void H(int value);

    void j0();
}
