// Stand-in for a gRPC/Firebase stream subscriber as the merged classes name it (library internal).
package unnamed;

public interface Subscriber {
}
