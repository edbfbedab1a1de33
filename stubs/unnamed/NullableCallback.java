// Stand-in for a library one-argument callback (kotlin Function1-like, library internal).
package unnamed;

public interface NullableCallback {
    void invoke(Object value);
}
