/*
 * Stand-in for Google Play services' Task implementation (obfuscated, not served): a = lock,
 * c = complete, d = canceled, e = result, f = failure; k = isSuccessful, i = getResult,
 * h = getException.
 */
package s6;

public class n_2 {
    public final Object a = new Object();
    public boolean c;
    public boolean d;
    public Object e;
    public Exception f;

    public boolean k() {
        synchronized (a) {
            return c && !d && f == null;
        }
    }

    public Object i() {
        synchronized (a) {
            return e;
        }
    }

    public Exception h() {
        synchronized (a) {
            return f;
        }
    }
}
