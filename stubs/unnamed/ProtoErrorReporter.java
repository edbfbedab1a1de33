// Stand-in for protobuf-lite's unsupported-message error.
package unnamed;

public final class ProtoErrorReporter {
    public static void report(String message) {
        throw new UnsupportedOperationException(message);
    }
}
