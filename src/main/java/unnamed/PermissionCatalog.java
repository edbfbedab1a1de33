/*
 * The permissions call blocking needs, and the six switches that depend on them (MainActivity
 * turns these off while a permission is missing and restores them once all are granted).
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public final class PermissionCatalog {
    public static final String[] requiredPermissions = {
            "android.permission.READ_PHONE_STATE",
            "android.permission.CALL_PHONE",
            "android.permission.READ_CALL_LOG",
            "android.permission.ANSWER_PHONE_CALLS"};

    public static final String[] switchKeys = {
            "Activate_COOP", "ShowSPAMAlert", "Activat_blacklist", "No_contacte", "Origen_desconegut", "Activat_whitelist"};

    private PermissionCatalog() {
    }

    /** The required permissions that states (permission -> granted) marks as not granted, in catalog order. */
    public static ArrayList missingPermissions(HashMap states) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : requiredPermissions) {
            if (!Boolean.TRUE.equals(states.get(permission))) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
