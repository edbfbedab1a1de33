// Stand-in for Remote Config's activation continuation (not served): activation reports success.
package unnamed;

public final class ActivationContinuation implements TaskSuccessContinuation {
    public final Object remoteConfig;

    public ActivationContinuation(Object remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task2 persistToken(Object result) {
        return Tasks.forResult(Boolean.TRUE);
    }
}
