/*
 * Fallback of the number-details analysis card, posted 60.5 s after the card starts loading:
 * when no analysis result has been drawn by then (NumberDetails.analysisRequested is still
 * false), the typewriter stops, the loading view and the card are hidden and the status badge
 * that was held back is shown. A result removes it from the handler first (MultiTaskCallback).
 */
package unnamed;

import android.view.View;

import obvovia.brivivan.NumberDetails;

public final class AnalysisDelayedReveal implements Runnable {
    public final byte kind;
    public final NumberDetails details;
    public final View loadingView;
    public final View rootView;
    public final View card;

    public AnalysisDelayedReveal(NumberDetails details, View loadingView, View rootView, View card, byte kind) {
        this.kind = kind;
        this.details = details;
        this.loadingView = loadingView;
        this.rootView = rootView;
        this.card = card;
    }

    @Override
    public final void run() {
        if (details.analysisRequested || !details.A()) {
            return;
        }
        details.cancelAnalysisTimeout();
        loadingView.setVisibility(View.GONE);
        card.setVisibility(View.GONE);
        details.revealHiddenBadge();
    }
}
