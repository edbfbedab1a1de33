/*
 * Five constants and nothing else; ordinals follow declaration order, from ACTIVA at 0.
 */
package obvovia.brivivan;

public enum VeredictoDePremium$Estado {
        ACTIVA,
        GRACIA,
        CADUCADA,
        REVOCADA,
        DESCONOCIDO
    }
