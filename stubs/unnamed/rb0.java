// Stand-in for an obfuscated RxJava Disposable (library internal).
package unnamed;

public interface rb0 {
}
