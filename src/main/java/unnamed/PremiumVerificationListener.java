/*
 * Serves two roles. It builds a database open helper from a configuration that must carry a name.
 * It also handles the premium verdict string from the server. The verdict is parsed into a state,
 * a server-sent cadence (how often the server says to check again) is stored in SharedPreferences,
 * the premium flag is switched on or off, and a PREMIUM_VERIFICADO analytics event is logged with
 * the state and integrity.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import obvovia.brivivan.AppBS;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.VeredictoDePremium;

public final class PremiumVerificationListener implements DatabaseFactory, ResultCallback3 {
    public final Context context;

    public PremiumVerificationListener(BillingManager billingManager, Context context) {
        this.context = context;
    }

    public PremiumVerificationListener(Context context) {
        this.context = context;
    }

    @Override
    public final OpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        DialogBuilder dialogBuilder = (DialogBuilder)databaseConfiguration.callback;
        // getClass() here serves as an explicit null check on the callback.
        dialogBuilder.getClass();
        String str = (String)databaseConfiguration.name;
        // A null or empty name goes to ArgumentChecker.fail instead of building a helper.
        if (str != null && str.length() != 0) {
            return new DatabaseOpenHelper(this.context, str, dialogBuilder, true, true);
        }
        ArgumentChecker.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
        return null;
    }

    @Override
    public final void onVerdictReceived(Object result) {
        String str = (String)result;
        Log.d("Billing", "verificapremium contesta: " + str);
        Context context = this.context;
        // Without a context, storage and the premium flag are skipped, but the analytics event is
        // still attempted.
        if (context != null) {
            VeredictoDePremium.Estado estado = PremiumVerdictParser.parseState(str);
            VeredictoDePremium.Estado desconocido = VeredictoDePremium.Estado.DESCONOCIDO;
            VeredictoDePremium.Estado caducada = VeredictoDePremium.Estado.CADUCADA;
            VeredictoDePremium.Estado revocada = VeredictoDePremium.Estado.REVOCADA;
            // An unknown state leaves the stored cadence untouched, while every other state
            // overwrites it.
            if (estado != desconocido) {
                // cadence in hours sent by the server; only 1..744 is accepted
                long cadenceHours = 0;
                // Expired, revoked or blank verdicts store 0, and so do JSON errors. For example,
                // cadenciaHoras 24 is stored with a timestamp, while 800 stores 0.
                if (estado != caducada && estado != revocada && str != null && !str.trim().isEmpty()) {
                    try {
                        long parsed = new JSONObject(str).optLong("cadenciaHoras", 0L);
                        cadenceHours = (parsed <= 0 || parsed > 744) ? 0L : parsed;
                    } catch (Exception ignored) {
                    }
                }
                SharedPreferences.Editor editor = context.getSharedPreferences("SubscriptionSettings", 0).edit();
                editor.putLong("cadenciaDelServidor", cadenceHours);
                // The timestamp exists only alongside a positive cadence, so clearing the cadence
                // also removes it.
                if (cadenceHours > 0) {
                    editor.putLong("cadenciaGuardadaEn", System.currentTimeMillis());
                } else {
                    editor.remove("cadenciaGuardadaEn");
                }
                editor.apply();
            }
            StringBuilder message = new StringBuilder("el servidor dice ");
            message.append(estado);
            message.append("; cadencia ");
            // The cadence in the log is read back through AdUtils after the write. An unknown
            // state is reported as untouched.
            message.append(estado == desconocido ? "sin tocar (" + AdUtils.cadenceHours(context) + " h)" : AdUtils.cadenceHours(context) + " h");
            Log.d("PremiumManager", message.toString());
            // Expired or revoked states clear premium, and active or grace states set it. Any
            // other state leaves premium as it was.
            if (estado == caducada || estado == revocada) {
                StringBuilder withdrawMessage = new StringBuilder("el servidor dice ");
                withdrawMessage.append(estado);
                withdrawMessage.append(": se retira el premium");
                Log.d("PremiumManager", withdrawMessage.toString());
                AdUtils.setPremium(context, false);
            } else if (estado == VeredictoDePremium.Estado.ACTIVA || estado == VeredictoDePremium.Estado.GRACIA) {
                AdUtils.setPremium(context, true);
            }
        }
        try {
            // The analytics instance is created lazily from BillingManager.foregroundActivity,
            // falling back to AppBS.appContext. If both are null, the method returns without
            // logging the event.
            if (MainActivity.analytics == null) {
                Context analyticsContext = BillingManager.foregroundActivity;
                if (analyticsContext == null) {
                    analyticsContext = AppBS.appContext;
                }
                if (analyticsContext == null) {
                    return;
                } else {
                    MainActivity.analytics = FirebaseAnalytics.getInstance(analyticsContext);
                }
            }
            Bundle bundle = new Bundle();
            // The verdict is parsed again here, and the state and integrity names are lowercased
            // for the event.
            bundle.putString("estado", PremiumVerdictParser.parseState(str).name().toLowerCase());
            bundle.putString("integridad", PremiumVerdictParser.parseIntegrity(str).name().toLowerCase());
            MainActivity.analytics.logEvent("PREMIUM_VERIFICADO", bundle);
            Log.d("Billing", "PREMIUM_VERIFICADO estado=" + bundle.getString("estado") + " integridad=" + bundle.getString("integridad"));
            return;
        } catch (Exception e) {
            LogUtils.logError(e, "no se pudo registrar el veredicto: ", "Billing");
            return;
        }
    }
}
