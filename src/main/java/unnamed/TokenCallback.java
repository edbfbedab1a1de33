package unnamed;

/**
 * Completion of Play Integrity's token-provider preparation in BillingManager.verifyOnServer. On
 * success the provider is kept in ConsentValues and the token for the purchase hash is requested;
 * on failure the server check goes on without an integrity token.
 */
public final class TokenCallback implements TaskCompleteListener {
    public final String requestHash;
    public final MultiTaskCallback callback;
    public final byte kind;

    public TokenCallback(String requestHash, MultiTaskCallback callback, byte kind) {
        this.requestHash = requestHash;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task2 task) {
        ConsentValues.initializing = false;
        if (task.isSuccessful()) {
            IntegrityHandle provider = (IntegrityHandle) task.getResult();
            ConsentValues.provider = provider;
            ConsentValues.requestToken(provider, requestHash, callback);
        } else {
            callback.reportResult(null);
        }
    }
}
