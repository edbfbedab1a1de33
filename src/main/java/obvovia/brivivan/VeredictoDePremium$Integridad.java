/*
 * Four constants and nothing else; ordinals follow declaration order, from RECONOCIDA at 0.
 */
package obvovia.brivivan;

public enum VeredictoDePremium$Integridad {
        RECONOCIDA,
        NO_RECONOCIDA,
        SIN_LICENCIA,
        DESCONOCIDA
    }
