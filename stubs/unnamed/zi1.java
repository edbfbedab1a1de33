// Stand-in for an obfuscated library loader type (library internal).
package unnamed;

public interface zi1 {
}
