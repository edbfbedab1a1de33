/*
 * Adapts a load-balancer helper in one of two modes chosen by kind. Kind 0 forwards to an LbHelper
 * target and, when subchannel creation args carry a state listener, wraps the new subchannel in a
 * HealthProducerSubchannel. Kind 1 forwards to the helper of a ChildLbState's owning balancer and
 * records that child's state and picker before asking the balancer to recompute its overall state.
 * Every call not handled by the current kind falls through to ForwardingHelper.
 */
package unnamed;

import io.grpc.ConnectivityState;

public final class SubchannelStateAdapter extends ForwardingHelper {
    public final byte kind;
    public final Object target;

    public SubchannelStateAdapter(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
        super();
    }

    @Override
    public final LbHelper getDelegateRequest() {
        // Kind 0 expects target to be an LbHelper; any other kind casts it to ChildLbState, so
        // kind and target type must agree or a ClassCastException follows.
        switch (this.kind) {
            case 0: {
                return (LbHelper)this.target;
            }
            default: {
                return ((ChildLbState)this.target).owner.helper;
            }
        }
    }

    @Override
    public final void onSubchannelState(ConnectivityState connectivityState, SubchannelPicker picker) {
        switch (this.kind) {
            case 1: {
                break;
            }
            default: {
                super.onSubchannelState(connectivityState, picker);
                return;
            }
        }
        ChildLbState childState = (ChildLbState)this.target;
        MultiChildBalancer balancer = childState.owner;
        // Updates from a child no longer in the balancer's map are dropped, so a removed child
        // cannot change the aggregate state.
        if (balancer.childStates.containsKey(childState.key)) {
            childState.currentState = connectivityState;
            childState.currentPicker = picker;
            // State and picker are still stored while deactivated or resolving, so the next
            // updateOverallState sees the latest values even though no recompute happens now.
            if (childState.deactivated || balancer.resolvingAddresses) {
                return;
            }
            // An IDLE child is asked to connect again at once rather than waiting for a pick.
            if (connectivityState == ConnectivityState.IDLE) {
                childState.balancer.requestConnection();
            }
            balancer.updateOverallState();
        }
    }

    @Override
    public final Subchannel resolveChannel(CreateArgs args) {
        switch (this.kind) {
            default: {
                return super.resolveChannel(args);
            }
            case 0: 
        }
        // The listener is read before delegating, because the subchannel returned by super is what
        // gets wrapped.
        StateListener healthListener = (StateListener)args.getStateListener();
        Subchannel subchannel = super.resolveChannel(args);
        if (healthListener != null) {
            AttributeKey key = LbKeys.healthProducerKey;
            // Wrap only when no health producer is attached yet.
            if (subchannel.getAttributes().data.get(key) == null) {
                subchannel = new HealthProducerSubchannel(subchannel, healthListener);
            }
        }
        return subchannel;
    }
}
