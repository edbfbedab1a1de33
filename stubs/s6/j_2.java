/* Stand-in for Play services' ContinueWithTaskCompletionListener (obfuscated s6.j_2, not
 * served): c = the continuation, d = the task it completes, q = onFailure. */
package s6;

public class j_2 {
    public final a_2 c;
    public final n_2 d;
    public Exception failure;

    public j_2(a_2 c, n_2 d) {
        this.c = c;
        this.d = d;
    }

    public void q(Exception exception) {
        failure = exception;
    }
}
