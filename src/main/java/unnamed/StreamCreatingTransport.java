/*
 * Creates a new ManagedRpcCall for each method call, taking its executor, stats recorder,
 * scheduler, configurator and limit from the channel held in ChannelHolder. The authority is
 * passed through from the same holder.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class StreamCreatingTransport extends RpcChannel {
    public final ChannelHolder channelImpl;

    public StreamCreatingTransport(ChannelHolder channelImpl) {
        this.channelImpl = channelImpl;
    }

    @Override
    public final String getAuthority() {
        return StreamCreatingTransport.this.channelImpl.authority;
    }

    @Override
    public final RpcCall newStream(RpcMethod method, RpcCallOptions callOptions) {
        Executor executor = callOptions.executor;
        final io.grpc.internal.g channel = channelImpl.channel;
        // An executor in the call options takes precedence; only when it is null is channel.h
        // used.
        if (executor == null) {
            executor = channel.h;
        }
        final CallStatsRecorder callStats = channel.a0;
        // When channel.I is true, the call gets a null scheduled executor instead of the one from
        // the transport factory.
        final ScheduledExecutorService scheduledExecutorService = channel.I ? null : ((TransportFactoryHolder) channelImpl.channel.f.b).scheduledExecutor;
        final ChannelConfigurator configurator = channelImpl.channel.L;
        final ManagedRpcCall call = new ManagedRpcCall(method, executor, callOptions, callStats, scheduledExecutorService, configurator);
        // The limit is copied from the channel onto each new call after construction, so later
        // changes to channel.n do not affect calls already created.
        final long limit = StreamCreatingTransport.this.channelImpl.channel.n;
        call.configuredLimit = limit;
        return call;
    }
}
