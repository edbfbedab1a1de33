/*
 * Static helpers for the Comercial400 feature. One checks whether the device SIM reports Spain as
 * its country, and one tests whether a number is a nine-digit number beginning with 400. Two more
 * build a Bundle and pass it, with a fixed event name, to a on the static
 * MainActivity.firebaseAnalytics. The SIM check returns false on any exception, and the two
 * reporting methods write a Logger2 warning instead of throwing.
 */
package obvovia.brivivan;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import util.Logger2;

public abstract class PhoneUtils {

    // true si la SIM es española; false si no hay contexto, SIM o país
    public static boolean isSpanishSim(final Context context) {
        if (context == null) return false;
        try {
            final TelephonyManager tm = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                final String iso = tm.getSimCountryIso();
                // The ISO code is trimmed and compared ignoring case, so " ES" and "es" both
                // count.
                if (iso != null && "es".equalsIgnoreCase(iso.trim())) return true;
            }
        }catch (final Exception ignored) {}
        return false;
    }

    // número comercial 400: sólo dígitos, sin prefijo 00 ni 34, nueve cifras que empiezan por 400
    public static boolean isCommercial400Number(final String phoneNumber) {
        if (phoneNumber == null) return false;
        // Every non-digit is dropped, so spaces, dashes, parentheses and a leading + are gone
        // before the prefix checks.
        final StringBuilder digits = new StringBuilder(phoneNumber.length());
        for (int i = 0; i < phoneNumber.length(); i++) {
            final char c = phoneNumber.charAt(i);
            if (c >= '0' && c <= '9') digits.append(c);
        }
        String num = digits.toString();
        // The two prefixes are stripped in order. For example, "+34 400 123 456" becomes
        // 34400123456, loses 34, leaves 400123456 (nine digits) and returns true. "0034..." loses
        // both prefixes, and a bare 400 number passes unchanged.
        if (num.startsWith("00")) num = num.substring(2);
        if (num.startsWith("34")) num = num.substring(2);
        return num.length() == 9 && num.startsWith("400");
    }

    public static void logCommercialModeChanged(final String isOn) {
        try {
            // While the static instance is null, nothing is reported and no warning is written.
            if (MainActivity.firebaseAnalytics == null) return;
            final Bundle params = new Bundle();
            params.putString("mode", isOn);
            MainActivity.firebaseAnalytics.a(params, "COMERCIAL400_MODE_CHANGED");
        }catch (final Exception e) {
            Logger2.logWarning(e, "no se pudo registrar el cambio de modo: ", "Comercial400");
        }
    }

    public static void logCommercialApplied(final String mode, final String source) {
        try {
            if (MainActivity.firebaseAnalytics == null) return;
            final Bundle params = new Bundle();
            params.putString("mode", mode);
            params.putString("path", source);
            MainActivity.firebaseAnalytics.a(params, "COMERCIAL400_APPLIED");
        }catch (final Exception e) {
            Logger2.logWarning(e, "no se pudo registrar la acci\u00f3n: ", "Comercial400");
        }
    }
}
