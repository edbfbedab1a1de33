/*
 * Holds one analysis result for a phone number and fetches new ones. lookup checks a feature flag,
 * serves a fresh cached copy unless the mode is fast, drops a call already in flight for the same
 * key and mode, and sends a GET with a mode-dependent timeout. parse maps JSON to an instance with
 * defaults for missing fields. The other static helpers map a category code to a string resource
 * or a spam verdict.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.internal.ads.ab_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics.AnalysisEventFilter;
import app.verification.VerificationHelper;
import config.FeatureFlags;
import logging.Logger2;
import obvovia.brivivan.R;

/**
 * ANÁLISIS FORENSE · número sospechoso.
 *
 * Cliente del servicio analyzeNumber, con caché local de 24 h por
 * número e idioma.
 */
public final class NumberAnalysis {

    private static final String TAG = "NumberAnalysis";
    private static final String ENDPOINT =
            "https://api.example/analyzeNumber";
    private static final String SERVER_USER = "YOUR_USER";
    private static final String SERVER_PSW = "YOUR_PASSWORD";

    public final String category;      // desconocido/seguros/banca/cobros/operadora/
                                       // encuesta/telemarketing/estafa_bancaria/
                                       // politica/robocall/legitimo/comercial_400
    public final String categoryLabel; // etiqueta de la categoría
    /**
     * Read with optDouble, so a missing or non-numeric value becomes 0.0.
     */
    public final double confidence;
    public final String caller;        // quién llama si lo identificó, o ""
    public final String summary;       // resumen
    public final ArrayList evidence;   // evidencias encontradas
    public final ArrayList sources;    // fuentes
    public final String source;        // origen: cache / heuristic / servidor

    public NumberAnalysis(String category, String categoryLabel, double confidence,
                          String caller, String summary, ArrayList evidence,
                          ArrayList sources, String source) {
        this.category = category;
        this.categoryLabel = categoryLabel;
        this.confidence = confidence;
        this.caller = caller;
        this.summary = summary;
        this.evidence = evidence;
        this.sources = sources;
        this.source = source;
    }

    // Consultas en vuelo: clave = número normalizado + idioma + modo.
    public static final Set pendingRequests =
            Collections.synchronizedSet(new HashSet());

    public static volatile String lookupTag = "lookup";

    /**
     * Matching is exact and case-sensitive. Null, desconocido, comercial_400 and any unlisted code
     * all map to the unknown string.
     */
    public static int categoryResId(String category) {
        if (category == null) return R.string.AnalysisCategoryUnknown;
        switch (category) {
            case "seguros": return R.string.AnalysisCategoryInsurance;
            case "banca": return R.string.AnalysisCategoryBank;
            case "cobros": return R.string.AnalysisCategoryDebt;
            case "operadora": return R.string.AnalysisCategoryCarrier;
            case "encuesta": return R.string.AnalysisCategorySurvey;
            case "telemarketing": return R.string.AnalysisCategoryTelemarketing;
            case "estafa_bancaria": return R.string.AnalysisCategoryBankScam;
            case "politica": return R.string.AnalysisCategoryPolitics;
            case "robocall": return R.string.AnalysisCategoryRobocall;
            case "legitimo": return R.string.AnalysisCategoryLegitimate;
            default: return R.string.AnalysisCategoryUnknown;
        }
    }

    /**
     * Only these five codes count as spam. There is no trimming, so " robocall" is not spam.
     */
    public final boolean isSpamCategory() {
        return "estafa_bancaria".equals(category)
                || "robocall".equals(category)
                || "telemarketing".equals(category)
                || "cobros".equals(category)
                || "encuesta".equals(category);
    }

    /**
     * Returns 0 where no label applies: null, blank, desconocido and legitimo. The code is trimmed
     * first, so " robocall " resolves to the robocall string, while "xyz" maps to the unknown
     * string and comes back as 0.
     */
    public static int resolveCategoryRes(String category) {
        if (category == null) return 0;
        String t = category.trim();
        if (t.isEmpty() || "desconocido".equals(t) || "legitimo".equals(t)) {
            return 0;
        } else if ("comercial_400".equals(t)) {
            return R.string.Comercial400LogTitle;
        }
        int res = categoryResId(t);
        return res == R.string.AnalysisCategoryUnknown ? 0 : res;
    }

    // ---------------------------------------------------------------------

    public static NumberAnalysis parse(JSONObject o) {
        // Returns null for null input or any exception. Missing fields fall back to desconocido,
        // empty strings, 0.0 and heuristic; categoryLabel and caller are trimmed.
        if (o == null) return null;
        try {
            return new NumberAnalysis(
                    o.optString("category", "desconocido"),
                    o.optString("categoryLabel", "").trim(),
                    o.optDouble("confidence", 0.0),
                    o.optString("caller", "").trim(),
                    o.optString("summary", ""),
                    parseStringList(o.optJSONArray("evidence")),
                    parseStringList(o.optJSONArray("sources")),
                    o.optString("source", "heuristic"));
        } catch (Exception e) {
            Logger2.logError(e, "respuesta no parseable: ", TAG);
            return null;
        }
    }

    /**
     * Keeps non-blank entries, trimmed and in order, so [" a ", "", "  ", "b"] gives [a, b]. A
     * null array yields an empty list.
     */
    public static ArrayList parseStringList(JSONArray a) {
        ArrayList list = new ArrayList();
        if (a != null) {
            for (int i = 0; i < a.length(); i++) {
                String v = a.optString(i, null);
                if (v != null && !v.trim().isEmpty()) {
                    list.add(v.trim());
                }
            }
        }
        return list;
    }

    /**
     * Returns without calling the callback if the context or number is null, the flag is off or
     * unreadable, the key is too short, or an identical request is in flight. The callback runs
     * here only on a cache hit.
     */
    public static void lookup(Context ctx, String number, String countryCode,
                              String mode, ResultCallback2 callback) {
        if (ctx == null || number == null) return;
        boolean active = false;
        try {
            active = FeatureFlags.getInstance()
                    .getBoolean("FORENSIC_ANALYSIS_ACTIVATED");
        } catch (Exception ignored) {}
        if (!active) return;
        final boolean fast = "fast".equals(mode);
        // Idioma con el que cachear y con el que pedir.
        String loc = ctx.getString(R.string.app_language);
        // Clave de caché: número normalizado + idioma.
        String cacheKey = number.replaceAll("\\D+", "") + "_" + loc;
        // The key keeps only digits plus the language, so "+34 600-123-456" with language es gives
        // 34600123456_es. The length check also counts the separator and language, so with a
        // two-letter language, fewer than three digits ends the lookup.
        if (cacheKey.length() < 6) return;
        if (!fast) {
            NumberAnalysis cached = null;
            try {
                android.content.SharedPreferences prefs =
                        ctx.getSharedPreferences("NumberAnalysisCache",
                                Context.MODE_PRIVATE);
                long ts = prefs.getLong(cacheKey + "_at", 0L);
                // An entry is fresh when its stored time is non-zero and at most 86,400,000 ms
                // old. A missing _at entry reads as 0 and counts as stale.
                if (ts != 0L && System.currentTimeMillis()
                        - ts <= 24L * 60L * 60L * 1000L) {
                    String json = prefs.getString(cacheKey, null);
                    if (json != null) {
                        NumberAnalysis cachedAnalysis =
                                parse(new JSONObject(json));
                        if (cachedAnalysis != null) {
                            // The fields are final, so a copy is built with only source changed to
                            // cache.
                            cached = new NumberAnalysis(
                                    cachedAnalysis.category, cachedAnalysis.categoryLabel,
                                    cachedAnalysis.confidence, cachedAnalysis.caller,
                                    cachedAnalysis.summary, cachedAnalysis.evidence,
                                    cachedAnalysis.sources, "cache");
                        }
                    }
                }
            } catch (Exception ignored) {}
            if (cached != null) {
                callback.onResult(cached);
                return;
            }
        }
        // La clave de las consultas en vuelo lleva también el modo.
        final String requestTag = cacheKey + "#" + mode;
        // add returns false if the tag is already present. Fast and deep calls for one number use
        // different tags, so both can run at once. The tag is passed to both the listener and the
        // error filter.
        if (!pendingRequests.add(requestTag)) {
            Log.d(TAG, "ya hay una consulta igual en vuelo, no se repite: " + requestTag);
            return;
        }
        try {
            // Número normalizado; si la normalización no resuelve, se pide
            // lo que llega.
            VerificationHelper vh = VerificationHelper.createInstance(ctx);
            // Runs after the key is built, so the cache key uses raw digits while the request may
            // carry the normalized form. A null or empty result, or an exception, keeps the input.
            String normalized = vh.normalizeToE164(number, countryCode);
            if (normalized != null && !normalized.isEmpty()) {
                number = normalized;
            }
        } catch (Exception ignored) {}
        // A null country is sent as an empty value. Every value except usr and psw goes through
        // Uri.encode.
        final String url = ENDPOINT + "?number=" + Uri.encode(number)
                + "&country=" + Uri.encode(countryCode == null ? "" : countryCode)
                + "&locale=" + Uri.encode(loc)
                + "&mode=" + Uri.encode(mode)
                + "&usr=" + SERVER_USER
                + "&psw=" + SERVER_PSW;
        // Timeout según el modo: rápido, extendido (deep) o normal; sin reintentos.
        final y2.e_2 request = new z2.g_2(url,
                new NumberAnalysisListener(requestTag, fast, ctx, cacheKey, callback),
                new AnalysisEventFilter(requestTag));
        // Fast mode gets 10,000 ms, deep gets 60,000 ms, and any other mode gets 25,000 ms.
        int bumpTimeout;
        if (fast) {
            bumpTimeout = 10000;
        } else if ("deep".equals(mode)) {
            bumpTimeout = 60000;
        } else {
            bumpTimeout = 25000;
        }
        request.l = new com.google.android.gms.internal.ads.v0(bumpTimeout,
                0);
        request.h = false;
        ((ab_2) MultiDelegate.getRequestQueue(ctx).delegate).a(request);
    }
}
