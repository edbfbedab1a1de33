/* Stand-in for Play services' app set ID client (obfuscated, not served): d asks again, and never gets an ID here. */
package com.google.android.gms.internal.appset;

import tasks.AsyncResult;

public class b_2 {
    public AsyncResult d() {
        AsyncResult result = new AsyncResult();
        result.setException(new com.google.android.gms.common.api.ApiException(17));
        return result;
    }
}
