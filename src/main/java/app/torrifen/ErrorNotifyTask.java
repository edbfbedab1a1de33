/*
 * Delivers a failure to an overlay's callback only if that exact overlay is still mapped to
 * targetPackage in the client's session, removing it in the same step. The two-argument remove
 * makes the task a no-op once the overlay has been replaced or removed, so onFailure fires at most
 * once per task. The bundle carries targetPackage, errorCode and errorMessage.
 */
package app.torrifen;

import android.os.Bundle;

public final class ErrorNotifyTask implements Runnable {
    public final HsdpClient owner;
    public final String targetPackage;
    public final HsdpOverlay overlay;
    public final int errorCode;
    public final String errorMessage;

    public ErrorNotifyTask(HsdpClient hsdpClient, String str, HsdpOverlay hsdpOverlay, int i, String str2) {
        this.owner = hsdpClient;
        this.targetPackage = str;
        this.overlay = hsdpOverlay;
        this.errorCode = i;
        this.errorMessage = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.owner.session.overlays.remove(this.targetPackage, this.overlay)) {
            Bundle bundle = new Bundle();
            bundle.putString("targetPackage", this.targetPackage);
            bundle.putInt("errorCode", this.errorCode);
            bundle.putString("errorMessage", this.errorMessage);
            this.overlay.callback.onFailure(bundle);
        }
    }
}
