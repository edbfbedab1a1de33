/*
 * readState gathers the premium flag, the phone permissions and call-screening role, the
 * community-blocking preference and two row counts from the block list database into a new
 * instance. toAnalyticsSignals turns one instance into an ordered map of string signals.
 */
package updates;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import java.util.LinkedHashMap;

import obvovia.brivivan.BSCallScreeningService;
import unnamed.AdUtils;
import unnamed.BlacklistDatabase;
import unnamed.PhonePermissions;
import unnamed.PreferencesHelper;

/**
 * The user's protection state as analytics signals (sent with SUBSCRIPTION_STARTED): premium,
 * protection level (completa / parcial / ninguna), spam blocking on, and the sizes of the own
 * block list and allow list.
 */
public final class SpamListUpdater {
    public boolean premium;
    public String protection;
    public boolean blockSpam;
    public int blacklistCount;
    public int whitelistCount;

    public static SpamListUpdater readState(Context context) {
        SpamListUpdater state = new SpamListUpdater();
        state.premium = AdUtils.isPremium(context);
        boolean phone = PhonePermissions.areGranted(context);
        boolean role = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || BSCallScreeningService.isScreeningRoleHeld(context);
        // Below Android 10 role is always true, so the result is completa with phone permissions
        // and parcial without them; ninguna is only reachable from Android 10 with neither.
        state.protection = phone && role ? "completa" : (phone || role ? "parcial" : "ninguna");
        // Only Activate_COOP is read here, so a user with just the spam alert on reports blockSpam
        // false.
        state.blockSpam = context.getSharedPreferences(PreferencesHelper.getPreferencesName(context), Context.MODE_PRIVATE)
                .getBoolean("Activate_COOP", false);
        // Only rows whose Coop is 0 or null count, so community-added rows with another Coop value
        // are left out.
        state.blacklistCount = count("SELECT COUNT(*) FROM BlockedTable WHERE Coop = 0 OR Coop IS NULL");
        state.whitelistCount = count("SELECT COUNT(*) FROM WhiteTable");
        return state;
    }

    public static LinkedHashMap toAnalyticsSignals(SpamListUpdater state) {
        LinkedHashMap<String, String> signals = new LinkedHashMap<>();
        // Flags go out as "1"/"0" and counts as decimal strings; the LinkedHashMap keeps the
        // signals in this insertion order.
        signals.put("bs_premium", state.premium ? "1" : "0");
        signals.put("bs_protection", state.protection);
        signals.put("bs_block_spam", state.blockSpam ? "1" : "0");
        signals.put("bs_blacklist_n", String.valueOf(state.blacklistCount));
        signals.put("bs_whitelist_n", String.valueOf(state.whitelistCount));
        return signals;
    }

    private static int count(String sql) {
        // With no open database, an empty cursor or a query that throws, the count is 0, so 0 does
        // not prove the list is empty.
        if (BlacklistDatabase.database == null) return 0;
        try (Cursor cursor = BlacklistDatabase.database.rawQuery(sql, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
