/* Stand-in for gRPC's SharedResourceHolder.Resource (not served): create makes the shared
 * resource, close releases it. */
package rpc;

public interface PooledResource {
    Object create();

    void close(Object resource);
}
