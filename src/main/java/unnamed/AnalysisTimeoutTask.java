/*
 * Step-label typewriter of the number-details analysis card: every 3200 ms it fades the loading
 * text out over 180 ms, swaps in the next NumberDetails.analysisStepLabels entry and fades it back
 * in, until the last label. NumberDetails.cancelAnalysisTimeout removes it from the handler; it
 * also stops once the fragment is no longer added.
 */
package unnamed;

import android.widget.TextView;

import obvovia.brivivan.NumberDetails;

public final class AnalysisTimeoutTask implements Runnable {
    public final NumberDetails details;
    public final TextView label;
    /** Index of the next label; entry 0 is already shown when the task is first posted. */
    public int step = 1;

    public AnalysisTimeoutTask(NumberDetails details, TextView label) {
        this.details = details;
        this.label = label;
    }

    @Override
    public final void run() {
        if (!details.A() || step >= NumberDetails.analysisStepLabels.length) {
            return;
        }
        final int stepRes = NumberDetails.analysisStepLabels[step];
        step++;
        label.animate().alpha(0.0f).setDuration(180L).withEndAction(() -> {
            label.setText(stepRes);
            label.animate().alpha(1.0f).setDuration(180L).start();
        }).start();
        details.mainHandler.postDelayed(this, 3200L);
    }
}
