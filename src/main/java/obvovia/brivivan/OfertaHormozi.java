package obvovia.brivivan;

final class OfertaHormozi {
    private OfertaHormozi() {
    }

    /*
     * Two constants, BLOQUEADAS and NADA, with no fields or behaviour.
     */

    enum Resultado {

        BLOQUEADAS, NADA;

         Resultado() {
        }

    }
}
