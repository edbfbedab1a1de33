/*
 * Stands in for Volley's DefaultRetryPolicy under the invented name the A code uses:
 * (timeout ms, max retries) with the default backoff multiplier.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;

public class RetryPolicyConfig extends DefaultRetryPolicy {
    public RetryPolicyConfig(int timeoutMs, int maxRetries) {
        super(timeoutMs, maxRetries, DEFAULT_BACKOFF_MULT);
    }
}
