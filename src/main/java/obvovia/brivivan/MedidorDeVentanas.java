package obvovia.brivivan;

final class MedidorDeVentanas {
    private MedidorDeVentanas() {
    }

    /*
     * Unchecked exception that carries only a message.
     */

    static final class RetiradaQueNoVolvio extends RuntimeException {
        public RetiradaQueNoVolvio(String s) {
            super(s);
        }
    }

    /*
     * Unchecked exception that carries only a message.
     */

    static final class VentanaLenta extends RuntimeException {
        public VentanaLenta(String s) {
            super(s);
        }
    }
}
