/*
 * Step-label typewriter of the number-details analysis card. NumberDetails.cancelAnalysisTimeout
 * removes it from the handler.
 */
package unnamed;

import android.widget.TextView;

import obvovia.brivivan.NumberDetails;

public final class AnalysisTimeoutTask implements Runnable {
    public final NumberDetails details;
    public int step;
    public final TextView label;

    public AnalysisTimeoutTask(final NumberDetails details, final TextView label) {
        this.details = details;
        this.label = label;
        // Stepping starts at 1, so analysisStepLabels[0] is never shown by this runnable.
        this.step = 1;
    }

    @Override
    public final void run() {
        final TextView textView = this.label;
        final NumberDetails numberDetails = this.details;
        if (!numberDetails.A()) {
            return;
        }
        final int current = this.step;
        // Stops at 6, so starting from 1 this shows steps 1 to 5. Each run fades the text
        // over 180 ms and reschedules itself 3200 ms later. A false A() ends the chain
        // without rescheduling.
        if (current >= 6) {
            return;
        }
        this.step = current + 1;
        final int stepRes = NumberDetails.analysisStepLabels[current];
        textView.animate().alpha(0.0f).setDuration(180L).withEndAction(() -> {
            textView.setText(stepRes);
            textView.animate().alpha(1.0f).setDuration(180L).start();
        }).start();
        numberDetails.mainHandler.postDelayed((Runnable) this, 3200L);
    }
}
