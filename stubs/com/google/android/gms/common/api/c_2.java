/* Stand-in for Play services' Api.Client (obfuscated c_2, not served): l = requiresSignIn, k =
 * getRemoteService, a = scopes for a connection without sign-in, b = disconnect. */
package com.google.android.gms.common.api;

import java.util.Set;

public interface c_2 {
    boolean l();

    void k(w5.g_2 accountAccessor, Set scopes);

    Set a();

    void b(String reason);
}
