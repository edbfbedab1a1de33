/* Stand-in for Play services' SignInCoordinator (obfuscated v5.x_2, not served): h = the client
 * connection, g = the sign-in client (f = disconnect), e = scopes. */
package v5;

import java.util.Set;

public class x_2 {
    public final c5.p_2 h;
    public final SignInClient g;
    public Set e;

    public x_2(c5.p_2 h, SignInClient g) {
        this.h = h;
        this.g = g;
    }

    public interface SignInClient {
        void f();
    }
}
