package obvovia.brivivan;

final class AvisosDeVuelta {
    private AvisosDeVuelta() {
    }

    /** Qué hay que hacer con el aviso del día 1. */
    enum AccionD1 {
            /**
             * The enum has no public modifier, so only this package can use it.
             */
            NADA,
            REARMAR,
            ENTREGAR_YA
        }
}
