/*
 * Two-outcome callback for a billing operation, with separate success and failure hooks.
 */
package app.ui;

public interface BillingCallback {
    void onSuccess();
    void onFailure();
}
