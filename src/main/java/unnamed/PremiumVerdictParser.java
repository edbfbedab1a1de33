/*
 * Turns the server's JSON answer into the state and integrity enums: field pulls one key as
 * trimmed upper-case text, and each parser compares it with the enum constant names, falling back
 * to the unknown constant. Each call parses the JSON text again.
 */
package unnamed;

import org.json.JSONObject;

import obvovia.brivivan.VeredictoDePremium;

/**
 * Reads the premium verification server's answer, a JSON object such as
 * {"estado":"ACTIVA","integridad":"RECONOCIDA","cadenciaHoras":24}. Anything missing, unknown or
 * unparsable reads as DESCONOCIDO / DESCONOCIDA.
 */
public final class PremiumVerdictParser {
    private PremiumVerdictParser() {
    }

    public static VeredictoDePremium.Estado parseState(String json) {
        String value = field(json, "estado");
        // A lowercase " activa " is read as "ACTIVA"; a value that names no constant ends at
        // DESCONOCIDO.
        for (VeredictoDePremium.Estado estado : VeredictoDePremium.Estado.values()) {
            if (estado.name().equals(value)) return estado;
        }
        return VeredictoDePremium.Estado.DESCONOCIDO;
    }

    public static VeredictoDePremium.Integridad parseIntegrity(String json) {
        String value = field(json, "integridad");
        for (VeredictoDePremium.Integridad integridad : VeredictoDePremium.Integridad.values()) {
            if (integridad.name().equals(value)) return integridad;
        }
        return VeredictoDePremium.Integridad.DESCONOCIDA;
    }

    private static String field(String json, String name) {
        // An empty string equals no enum name, so null or blank input ends at the unknown
        // constant.
        if (json == null || json.trim().isEmpty()) return "";
        try {
            // Locale.US keeps the upper-casing the same on every device locale; optString also
            // turns a number into text, so 24 becomes "24".
            return new JSONObject(json).optString(name, "").trim().toUpperCase(java.util.Locale.US);
        } catch (Exception e) {
            // Malformed JSON, or text that is not an object, reads as "".
            return "";
        }
    }
}
