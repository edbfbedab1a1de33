/*
 * Ad listener shared by two MREC hosts and chosen by kind: 0 casts target to MrecController, and
 * any other value casts it to NumberDetails. Each callback reports a load (with latency), a
 * failure (with the error code) or a click to HsdpReportCache under the "mrec" format. Loads and
 * failures also show or hide the host's mrec_card through MrecController.setCardVisibility. For
 * the controller, the visible flag is kept in step so that updateVisibility and scroll tracking
 * follow whether an ad is showing.
 */
package app.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.torrifen.HsdpReportCache;
import obvovia.brivivan.NumberDetails;

/** Listener de ciclo de vida de un MREC. */
public final class MrecListener extends AdListener {

    public final int kind;
    public final Object target;
    /**
     * Wall-clock millis when the load began. onAdLoaded subtracts it from the current time, so a
     * load started at 1000 and finished at 1450 reports 450 ms.
     */
    public final long startTime;

    public MrecListener(Object target, long startTime, int kind) {
        this.kind = kind;
        this.target = target;
        this.startTime = startTime;
    }

    // Anuncio cargado.
    @Override
    public void onAdLoaded() {
        switch (kind) {
            case 0: {
                MrecController controller = (MrecController) target;
                long latency = System.currentTimeMillis() - startTime;
                HsdpReportCache.reportLoaded(controller.appContext, controller.screenKey, "mrec", latency);
                // Set before posting so the posted block sees it. If a failure or destroy clears
                // it before the post runs, the posted block does nothing.
                controller.visible = true;
                MrecController.setCardVisibility(controller.container, true);
                if (controller.container != null) {
                    // Posted so that scroll observation and the on-screen check run after the card
                    // shown just above has gone through its visibility change.
                    controller.container.post(() -> {
                        if (controller.visible) {
                            controller.observeScroll();
                            controller.updateVisibility();
                        }
                    });
                }
                break;
            }
            default: {
                // Any kind other than 0 lands here, so target must then be a NumberDetails or the
                // cast throws.
                NumberDetails details = (NumberDetails) target;
                HsdpReportCache.reportLoaded(details.p(), details.lookupSource, "mrec", System.currentTimeMillis() - startTime);
                MrecController.setCardVisibility(details.mrecContainer, true);
                break;
            }
        }
    }

    // Error de carga.
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        switch (kind) {
            case 0: {
                MrecController controller = (MrecController) target;
                HsdpReportCache.reportFailed(controller.appContext, controller.screenKey, "mrec", error.getCode());
                // Clearing visible makes updateVisibility compute false, so a tab that reported
                // visible now reports hidden to its parent fragment.
                controller.visible = false;
                MrecController.setCardVisibility(controller.container, false);
                controller.updateVisibility();
                break;
            }
            default: {
                NumberDetails details = (NumberDetails) target;
                HsdpReportCache.reportFailed(details.p(), details.lookupSource, "mrec", error.getCode());
                MrecController.setCardVisibility(details.mrecContainer, false);
                break;
            }
        }
    }

    // Clic en el anuncio.
    @Override
    public void onAdClicked() {
        switch (kind) {
            case 0: {
                MrecController controller = (MrecController) target;
                HsdpReportCache.reportClicked(controller.appContext, controller.screenKey, "mrec");
                break;
            }
            default: {
                NumberDetails details = (NumberDetails) target;
                HsdpReportCache.reportClicked(details.p(), details.lookupSource, "mrec");
                break;
            }
        }
    }
}
