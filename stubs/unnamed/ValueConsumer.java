// Stand-in for a library one-argument consumer (e.g. a Firebase Consumer callback).
package unnamed;

public interface ValueConsumer {
    void accept(Object value);
}
