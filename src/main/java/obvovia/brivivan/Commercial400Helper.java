/*
 * Static helpers: hasSpanishSim checks the SIM's country, isCommercial400Number matches a number
 * by its digits, and two methods log COMERCIAL400_APPLIED and COMERCIAL400_MODE_CHANGED through
 * MainActivity.analytics. Each method absorbs its own errors, returning false or logging through
 * LogUtils, so callers never see an exception.
 */
package obvovia.brivivan;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import unnamed.LogUtils;

public abstract class Commercial400Helper {

    /**
     * A null context, a missing service, a null ISO code or any exception all count as false;
     * trimming and case-insensitive comparison also accept " ES ".
     */
    public static boolean hasSpanishSim(Context ctx) {
        if (ctx == null) return false;
        try {
            TelephonyManager tm =
                    (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) return false;
            String iso = tm.getSimCountryIso();
            return iso != null && "es".equalsIgnoreCase(iso.trim());
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isCommercial400Number(String number) {
        if (number == null) return false;
        // Keeps only ASCII digits, then strips one leading "00" and one leading "34" before the
        // length test. Example: "+34 400 12 34 56" becomes "34400123456", then "400123456", which
        // has 9 digits and starts with 400, so the result is true. "0034400123456" and plain
        // "400123456" match the same way.
        StringBuilder digits = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9') digits.append(c);
        }
        String d = digits.toString();
        if (d.startsWith("00")) {
            d = d.substring(2);
        }
        if (d.startsWith("34")) {
            d = d.substring(2);
        }
        if (d.length() == 9 && d.startsWith("400")) {
            return true;
        }
        return false;
    }

    public static void logApplied(String source, String path) {
        try {
            // Nothing is logged while analytics is null; the mode and path go into the event
            // bundle as given.
            if (MainActivity.analytics == null) return;
            Bundle b = new Bundle();
            b.putString("mode", source);
            b.putString("path", path);
            MainActivity.analytics.logEvent("COMERCIAL400_APPLIED", b);
        } catch (Exception e) {
            LogUtils.logError(e, "no se pudo registrar la acción: ", "Comercial400");
        }
    }

    public static void logModeChanged(String newMode) {
        try {
            if (MainActivity.analytics == null) return;
            Bundle b = new Bundle();
            b.putString("mode", newMode);
            MainActivity.analytics.logEvent("COMERCIAL400_MODE_CHANGED", b);
        } catch (Exception e) {
            LogUtils.logError(e, "no se pudo registrar el cambio de modo: ", "Comercial400");
        }
    }
}
