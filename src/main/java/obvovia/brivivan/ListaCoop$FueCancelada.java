/*
 * Checked I/O exception signalling cancellation, carrying the pending line as its message.
 */
package obvovia.brivivan;

import java.io.IOException;

/**
 * Señala que el proceso ha sido cancelado.
 */
final class ListaCoop$FueCancelada extends IOException {
    public ListaCoop$FueCancelada(String lineaPendiente) {
        super(lineaPendiente);
    }
}
