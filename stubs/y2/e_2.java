/*
 * Stands in for com.android.volley.Request under its obfuscated name. Field l is the retry policy
 * the code assigns directly (getRetryPolicy returns it once set); field h records the wish not to
 * cache (Volley's shouldCache is final, so the queue applies it).
 */
package y2;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

public abstract class e_2<T> extends Request<T> {
    public RetryPolicy l;
    public boolean h = true;

    public e_2(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return l != null ? l : super.getRetryPolicy();
    }
}
