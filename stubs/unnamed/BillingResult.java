/*
 * Stands in for Google Play Billing's BillingResult (Play Billing is not served here): a response
 * code (0 OK, 1 USER_CANCELED, 3 BILLING_UNAVAILABLE, 7 ITEM_ALREADY_OWNED, 8 ITEM_NOT_OWNED) and a
 * debug message.
 */
package unnamed;

public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
