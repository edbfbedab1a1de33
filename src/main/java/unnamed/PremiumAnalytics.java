package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import obvovia.brivivan.AppBS;

import updates.SpamListUpdater;

public abstract class PremiumAnalytics {

    // Puntos ("source") desde los que se ha mostrado el paywall y
    // cuyo cierre aún no se ha registrado.
    public static final Set shownSources =
            Collections.synchronizedSet(new HashSet<String>());

    // Nombre de la funcionalidad que abrió el paywall.
    public static volatile String source;


    // Registra que se muestra el paywall, solo si no estaba ya
    // registrado desde el mismo punto.
    public static void logPaywallShown(Context context, String point, boolean isPremium) {
        // add devuelve "true" si el elemento no estaba y "false"
        // si ya estaba.
        if (!shownSources.add(point) || !isPremium) {
            // add runs before the premium check, so a point is recorded even when isPremium is
            // false. A later exit from that point still sends PAYWALL_EXIT.
            return;
        }

        Bundle metadata = new Bundle();
        metadata.putString("source", point);
        String feat = source;
        // A missing feature is logged as "none".
        metadata.putString("feature", (feat != null) ? feat : "none");
        logEvent(context, "PAYWALL_SHOWN", metadata);
    }



    // Registra el cierre del paywall abierto desde "point" con el
    // motivo "reason". Solo envía el evento si ese punto estaba
    // registrado, así no se envía dos veces.
    public static void logPaywallExit(Context context, String point, String reason) {
        // remove devuelve "false" si el punto no estaba.
        if (!shownSources.remove(point)) {
            return;
        }

        Bundle metadata = new Bundle();
        metadata.putString("source", point);
        metadata.putString("reason", reason);
        logEvent(context, "PAYWALL_EXIT", metadata);
    }

    // Quita el punto de la lista sin registrar ningún evento.
    public static void removeSource(String source) {
        shownSources.remove(source);
    }


    // Registra un evento en Firebase Analytics; sin contexto usa
    // el de la app.
    public static void logEvent(Context context, String eventName, Bundle metadata) {
        try {
            // A null context falls back to the app context. If that is also null, or analytics
            // throws, the event is silently dropped.
            if (context == null) context = AppBS.appContext;
            if (context != null) {
                FirebaseAnalytics.getInstance(context).logEvent(eventName, metadata);
            }
        } catch (Throwable ignored) {
        }
    }


    public static void logSubscriptionStarted(Context context, String source, String isNewSubscription) {
        Bundle metadata = new Bundle();
        metadata.putString("source", source);
        // A null value is logged as "unknown" under the key is_trial.
        metadata.putString("is_trial", (isNewSubscription != null) ? isNewSubscription : "unknown");
        String feat = source;
        metadata.putString("feature", (feat != null) ? feat : "none");


        // ctx is used only to read state; logEvent receives the original context and does its own
        // fallback.
        Context ctx = (context != null) ? context : AppBS.appContext;
        Bundle estado = new Bundle();
        try {
            LinkedHashMap m =
                    SpamListUpdater.toAnalyticsSignals(SpamListUpdater.readState(ctx));
            estado.putString("premium", (String) m.get("bs_premium"));
            estado.putString("protection", (String) m.get("bs_protection"));
            estado.putString("block_spam", (String) m.get("bs_block_spam"));
            estado.putString("blacklist_n", (String) m.get("bs_blacklist_n"));
            estado.putString("whitelist_n", (String) m.get("bs_whitelist_n"));

        } catch (Throwable t) {
            // If reading the state fails, the event is still sent. Keys stored before the failure
            // are kept.
            Log.d("EstadoParaAnalitica",
                    "No se pudieron calcular las señales de la compra: " + t);
        }
        // The state keys differ from the metadata keys, so merging overwrites nothing.
        metadata.putAll(estado);
        logEvent(context, "SUBSCRIPTION_STARTED", metadata);

        // Tras la compra se olvida la funcionalidad que abrió el paywall
        source = null;
    }

    // La compra cierra el paywall abierto desde ese punto.
    public static void logPurchase(String point) {
        logPaywallExit(null, point, "purchase");
    }

    // Los mismos registros con los nombres que usan las pantallas.
    public static void startSession(Context context, String point, boolean log) { logPaywallShown(context, point, log); }

    public static void trackOpen(Context context, String point, boolean log) { logPaywallShown(context, point, log); }

    public static void logEvent(Context context, String point, boolean log) { logPaywallShown(context, point, log); }

    public static void trackEvent(Context context, String point, boolean log) { logPaywallShown(context, point, log); }

    public static void endSession(Context context, String point, String reason) { logPaywallExit(context, point, reason); }

    public static void trackClose(Context context, String point, String reason) { logPaywallExit(context, point, reason); }

    public static void logResult(Context context, String point, String reason) { logPaywallExit(context, point, reason); }

    public static void logAccept(String point) { removeSource(point); }

    public static void logPurchaseCompleted(Context context, String point, String isTrial) { logSubscriptionStarted(context, point, isTrial); }

}
