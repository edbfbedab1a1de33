/*
 * Non-instantiable holder of the Linea enum, six constants without fields, ordered as declared.
 */
package obvovia.brivivan;

public final class LoQueHacemosPorTi {
    private LoQueHacemosPorTi() {
    }

    public enum Linea {
            SPAM_CONOCIDO,
            OCULTOS,
            COMERCIAL_400,
            LISTA_PROPIA,
            SOSPECHOSOS,
            SUENAN_IGUAL
        }
}
