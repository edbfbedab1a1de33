/*
 * Unchecked exception that carries only a message.
 */
package obvovia.brivivan;

final class MedidorDeVentanas$VentanaLenta extends RuntimeException {
    public MedidorDeVentanas$VentanaLenta(String s) {
        super(s);
    }
}
