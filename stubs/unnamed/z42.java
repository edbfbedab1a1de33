// Stand-in for an obfuscated library callback interface that TaggedDelegate implements (library internal).
// f() builds a new object (a factory).
package unnamed;

public interface z42 {
    Object f();
}
