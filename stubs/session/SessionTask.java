/* Stand-in for a gRPC lambda group runnable (invented name session.SessionTask). */
package session;

public class SessionTask implements Runnable {
    public final int kind;
    public final Object owner;

    public SessionTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}

