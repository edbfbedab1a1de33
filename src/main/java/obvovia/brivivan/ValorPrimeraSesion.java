/*
 * Non-instantiable holder of the Caso enum: four field-less constants, ordinals as declared.
 */
package obvovia.brivivan;

public final class ValorPrimeraSesion {
    private ValorPrimeraSesion() {
    }

    public enum Caso {
        A,
        B,
        NO_SPAMABLE,
        SIN_PROTECCION
    }
}
