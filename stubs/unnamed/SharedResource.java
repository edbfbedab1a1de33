// Stand-in for gRPC's SharedResourceHolder.Resource: creates and closes a shared instance.
package unnamed;

public interface SharedResource {
    Object create();

    void close(Object instance);
}
