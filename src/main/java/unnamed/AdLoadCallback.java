/*
 * On any result, sets the delegate's status recorder to status 2 and code 22, ignoring both
 * callback arguments.
 */
package unnamed;

public final class AdLoadCallback implements ResultCallback {
    public final AdLoaderHost host;

    public AdLoadCallback(AdLoaderHost adLoaderHost) {
        this.host = adLoaderHost;
    }

    @Override
    public final void onResult(RequestContext requestContext, com.google.android.gms.internal.ads.m1 m1Var) {
        StatusRecorder recorder = ((com.google.android.gms.internal.ads.tb) this.host.delegate).g;
        recorder.setStatus(2);
        recorder.setCode(22);
    }
}
