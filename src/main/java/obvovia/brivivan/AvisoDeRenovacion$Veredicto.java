/*
 * Plain enum with no fields. Only the constant names and their declaration order carry meaning.
 */
package obvovia.brivivan;

/** Resultado de decidir si se muestra el aviso de renovación. */
enum AvisoDeRenovacion$Veredicto {
    AVISAR,

    APAGADO,

    HOLDOUT,

    SIN_SUSCRIPCION,

    SIN_RENOVACION,

    SIN_VALOR,

    SIN_PERMISO,

    YA_COBRADO
}
