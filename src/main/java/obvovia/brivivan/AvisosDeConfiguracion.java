package obvovia.brivivan;

public final class AvisosDeConfiguracion {
    private AvisosDeConfiguracion() {
    }

    /*
     * Five setup problems, each holding a fixed string key in clave, which is final and set once; the
     * constant order defines the ordinals.
     */

    /**
     * Avisos de configuración, cada uno con su clave.
     */
    public enum Aviso {
        SIN_REGISTRO_LLAMADAS ("call_log"),
        SIN_PERMISO_PARA_COLGAR ("end_call"),
        SIN_ROL_FILTRADO ("screening_role"),
        SIN_AVISOS_VISIBLES ("alerts_blocked"),
        BATERIA_RESTRINGIDA  ("battery");

        /** Clave del aviso. */
        public final String clave;

        Aviso(String clave) {
            this.clave = clave;
        }
    }
}
