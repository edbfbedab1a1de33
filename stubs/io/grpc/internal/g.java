// Stand-in for gRPC's ManagedChannelImpl under its obfuscated name (gRPC is not served): the in-use
// aggregator Z and the transport E it tracks.
package io.grpc.internal;

public class g {
    public static class InUseAggregator {
        public void t1(Object transport, boolean inUse) {
        }
    }

    public InUseAggregator Z;
    public Object E;
}
