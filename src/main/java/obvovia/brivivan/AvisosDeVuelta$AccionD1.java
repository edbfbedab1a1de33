package obvovia.brivivan;

/** Qué hay que hacer con el aviso del día 1. */
enum AvisosDeVuelta$AccionD1 {
        /**
         * The enum has no public modifier, so only this package can use it.
         */
        NADA,
        REARMAR,
        ENTREGAR_YA
    }
