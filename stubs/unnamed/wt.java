// Stand-in for an RxJava-style observer under its obfuscated name (library internal): b completes,
// e subscribes, onError fails.
package unnamed;

public interface wt {
    void b();

    void e(rb0 disposable);

    void onError(Throwable error);
}
