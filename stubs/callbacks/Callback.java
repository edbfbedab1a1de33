/* Stand-in for a library callback (obfuscated, not served): b runs it. */
package callbacks;

public interface Callback {
    void b();
}
