// Stand-in for an obfuscated RxJava source (library internal).
package unnamed;

public interface vt {
}
