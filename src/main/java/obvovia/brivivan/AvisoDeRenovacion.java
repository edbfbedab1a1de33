package obvovia.brivivan;

final class AvisoDeRenovacion {
    private AvisoDeRenovacion() {
    }

    /*
     * Plain enum with no fields. Only the constant names and their declaration order carry meaning.
     */

    /** Resultado de decidir si se muestra el aviso de renovación. */
    enum Veredicto {
        AVISAR,

        APAGADO,

        HOLDOUT,

        SIN_SUSCRIPCION,

        SIN_RENOVACION,

        SIN_VALOR,

        SIN_PERMISO,

        YA_COBRADO
    }
}
