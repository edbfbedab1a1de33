/* Stand-in for io.grpc.ConnectivityState. */
package io.grpc;

public enum ConnectivityState {
    CONNECTING, READY, TRANSIENT_FAILURE, IDLE, SHUTDOWN
}

