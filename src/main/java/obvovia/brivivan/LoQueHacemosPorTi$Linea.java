package obvovia.brivivan;

/**
 * Declaration order fixes ordinal() and values(), so reordering changes both.
 */
public enum LoQueHacemosPorTi$Linea {
        SPAM_CONOCIDO,
        OCULTOS,
        COMERCIAL_400,
        LISTA_PROPIA,
        SOSPECHOSOS,
        SUENAN_IGUAL
    }
