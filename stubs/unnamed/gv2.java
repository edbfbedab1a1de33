// Stand-in for an obfuscated library callback interface that TaggedDelegate implements (library internal).
// k() rewinds and returns a shared buffer.
package unnamed;

public interface gv2 {
    Object k();
}
