/*
 * Unchecked exception signalling that a batch was not written, with a fixed message.
 */
package obvovia.brivivan;

/** Señala que un lote no se ha podido escribir. */
final class ListaCoop$LoteNoEscrito extends RuntimeException {
    public ListaCoop$LoteNoEscrito() { super("un lote no se ha podido escribir"); }
}
