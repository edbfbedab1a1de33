/* Stand-in for the gRPC ClientTransport (invented name session.CallTransport). */
package session;

public class CallTransport {
}

