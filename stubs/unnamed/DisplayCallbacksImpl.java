// Stand-in for FIAM's DisplayCallbacksImpl (not served): in-app messaging records nothing here.
package unnamed;

public final class DisplayCallbacksImpl implements DisplayCallbacks {
    @Override
    public void onImpression() {
    }

    @Override
    public void messageDismissed(InAppMessagingDismissType dismissType) {
    }
}
