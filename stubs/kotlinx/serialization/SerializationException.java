/* Stand-in for kotlinx.serialization.SerializationException. */
package kotlinx.serialization;

/**
 * Only the message constructor exists here; the library's also accepts a cause.
 */
public class SerializationException extends IllegalArgumentException {
    public SerializationException(String message) {
        super(message);
    }
}

