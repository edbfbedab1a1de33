package obvovia.brivivan;

public final class VeredictoDePremium {
    private VeredictoDePremium() {
    }

    /*
     * Five constants and nothing else; ordinals follow declaration order, from ACTIVA at 0.
     */

    public enum Estado {
            ACTIVA,
            GRACIA,
            CADUCADA,
            REVOCADA,
            DESCONOCIDO
        }

    /*
     * Four constants and nothing else; ordinals follow declaration order, from RECONOCIDA at 0.
     */

    public enum Integridad {
            RECONOCIDA,
            NO_RECONOCIDA,
            SIN_LICENCIA,
            DESCONOCIDA
        }
}
