/*
 * Two constants, BLOQUEADAS and NADA, with no fields or behaviour.
 */
package obvovia.brivivan;

enum OfertaHormozi$Resultado {

    BLOQUEADAS, NADA;

     OfertaHormozi$Resultado() {
    }

}
