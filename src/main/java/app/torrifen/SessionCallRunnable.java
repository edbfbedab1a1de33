/*
 * Runnable, posted to an activity's UI thread, that cancels the session's host manager session.
 */
package app.torrifen;

public final class SessionCallRunnable implements Runnable {
    public final int type;
    public final HsdpDeepLinkSession session;

    public SessionCallRunnable(HsdpDeepLinkSession session, int type) {
        this.type = type;
        this.session = session;
    }

    @Override
    public final void run() {
        // Every type value, 0, 1, 2 or any other, ends in the same cancelSession call.
        switch (this.type) {
            case 0:
                this.session.hostManager.cancelSession();
                return;
            case 1:
                this.session.hostManager.cancelSession();
                return;
            default:
                this.session.hostManager.cancelSession();
        }
    }
}
