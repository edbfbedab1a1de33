/*
 * Three constants with no fields or behaviour; only their names and order set them apart.
 */
package obvovia.brivivan;

public enum PermisosDelBloqueo$Camino {

    NINGUNO,
    PEDIR_EN_LA_APP,
    LLEVAR_A_AJUSTES;

    PermisosDelBloqueo$Camino() {
    }

}
