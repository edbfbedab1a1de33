/* Stand-in for Play services' task listener holders (obfuscated s6.k, not served): c = the lock
 * or the continuation, d = the listener or the task; f = onCanceled, q = onFailure. */
package s6;

public class k {
    public final Object c;
    public Object d;
    public boolean canceled;
    public Exception failure;

    public k(Object c, Object d) {
        this.c = c;
        this.d = d;
    }

    public void f() {
        canceled = true;
    }

    public void q(Exception exception) {
        failure = exception;
    }
}
