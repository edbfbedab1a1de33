package obvovia.brivivan;

public final class PermisosDelBloqueo {
    private PermisosDelBloqueo() {
    }

    /*
     * Three constants with no fields or behaviour; only their names and order set them apart.
     */

    public enum Camino {

        NINGUNO,
        PEDIR_EN_LA_APP,
        LLEVAR_A_AJUSTES;

        Camino() {
        }

    }
}
