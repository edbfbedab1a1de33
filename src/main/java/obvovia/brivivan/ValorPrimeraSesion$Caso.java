package obvovia.brivivan;

/**
 * Declaration order fixes ordinal(): A is 0 and SIN_PROTECCION is 3.
 */
public enum ValorPrimeraSesion$Caso {
    A,
    B,
    NO_SPAMABLE,
    SIN_PROTECCION
}
