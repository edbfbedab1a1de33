// Stand-in for a library value source that combines with another source.
package unnamed;

public interface ValueSource {
    Object combine(ValueSource other);
}
