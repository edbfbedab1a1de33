/*
 * Callback of the billing manager: the connection is ready or failed, the subscription products were
 * loaded or not. BillingManager calls onReady/onError while its listeners implement
 * onBillingReady/onBillingFailed, so each name forwards to its counterpart; a listener overrides only
 * the events it cares about.
 */
package unnamed;

public interface BillingListener {
    default void onBillingReady() {
    }

    default void onBillingFailed() {
    }

    default void onReady() {
        onBillingReady();
    }

    default void onError() {
        onBillingFailed();
    }

    default void onProductsLoaded() {
        onReady();
    }

    default void onProductsFailed() {
        onError();
    }
}
