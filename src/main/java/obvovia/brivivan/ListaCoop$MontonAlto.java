/*
 * Checked exception for high heap use, carrying the pending line as its message.
 */
package obvovia.brivivan;

/**
 * Excepción por uso alto del montón (heap).
 */
final class ListaCoop$MontonAlto extends Exception {
    public ListaCoop$MontonAlto(String lineaPendiente) {
        super(lineaPendiente);
    }
}
