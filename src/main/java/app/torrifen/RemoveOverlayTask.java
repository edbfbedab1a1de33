/*
 * Removes the given overlay from the client session's map under targetPackage, but only while that
 * exact overlay is still mapped there. A newer overlay for the same package is left in place. Each
 * mode branch performs the same conditional removal.
 */
package app.torrifen;

public final class RemoveOverlayTask implements Runnable {
    public final HsdpClient owner;
    public final String targetPackage;
    public final HsdpOverlay overlay;
    public final int mode;

    public RemoveOverlayTask(HsdpClient hsdpClient, String str, HsdpOverlay hsdpOverlay, int i) {
        this.mode = i;
        this.owner = hsdpClient;
        this.targetPackage = str;
        this.overlay = hsdpOverlay;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.owner.session.overlays.remove(this.targetPackage, this.overlay);
                return;
            default:
                this.owner.session.overlays.remove(this.targetPackage, this.overlay);
                return;
        }
    }
}
