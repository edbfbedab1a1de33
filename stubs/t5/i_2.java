/* Stand-in for Play services' MessengerIpcClient request (obfuscated t5.i_2, not served): a = its
 * id, b = fail it. */
package t5;

public class i_2 {
    public final int a;
    public Exception failure;

    public i_2(int a) {
        this.a = a;
    }

    public void b(Exception exception) {
        failure = exception;
    }
}
