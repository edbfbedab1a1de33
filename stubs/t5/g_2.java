/* Stand-in for Play services' MessengerIpcClient runnable (obfuscated t5.g_2, not served): kind 0
 * sends the connection's queued requests; none are queued here. */
package t5;

public final class g_2 implements Runnable {
    public final h_2 connection;
    public final int kind;

    public g_2(h_2 connection, int kind) {
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
