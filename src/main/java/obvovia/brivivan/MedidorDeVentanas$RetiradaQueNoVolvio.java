/*
 * Unchecked exception that carries only a message.
 */
package obvovia.brivivan;

final class MedidorDeVentanas$RetiradaQueNoVolvio extends RuntimeException {
    public MedidorDeVentanas$RetiradaQueNoVolvio(String s) {
        super(s);
    }
}
