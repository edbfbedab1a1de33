package obvovia.brivivan;

import java.io.IOException;

final class ListaCoop {
    private ListaCoop() {
    }

    /*
     * Checked I/O exception signalling cancellation, carrying the pending line as its message.
     */

    /**
     * Señala que el proceso ha sido cancelado.
     */
    static final class FueCancelada extends IOException {
        public FueCancelada(String lineaPendiente) {
            super(lineaPendiente);
        }
    }

    /*
     * Unchecked exception signalling that a batch was not written, with a fixed message.
     */

    /** Señala que un lote no se ha podido escribir. */
    static final class LoteNoEscrito extends RuntimeException {
        public LoteNoEscrito() { super("un lote no se ha podido escribir"); }
    }

    /*
     * Checked exception for high heap use, carrying the pending line as its message.
     */

    /**
     * Excepción por uso alto del montón (heap).
     */
    static final class MontonAlto extends Exception {
        public MontonAlto(String lineaPendiente) {
            super(lineaPendiente);
        }
    }
}
