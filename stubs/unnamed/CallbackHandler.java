// Stand-in for a gRPC stream callback as the merged classes name it (library internal).
package unnamed;

public interface CallbackHandler {
}
