/*
 * Asks a remote service to classify a phone number and turns the JSON answer into an immutable
 * result. lookup is the entry point. It checks a remote-config switch, serves a cached answer from
 * SharedPreferences that is under 24 hours old (unless the mode is "fast"), and refuses a request
 * identical to one already in flight. Otherwise it sends an HTTP request whose handlers receive
 * the in-flight key and callback. fromJson and toStringList parse the answers. getCategoryLabelRes
 * and isDangerous interpret the category code.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics.AnalysisEventFilter;
import app.ui.NumberAnalysisListener;
import app.verification.VerificationHelper;
import obvovia.brivivan.R;

public final class NumberAnalysis {
    /**
     * Keys of requests currently in progress. They are shared across threads, so the set is
     * synchronized, and each key is given to both the response and error handlers.
     */
    public static final Set inFlightQueries = Collections.synchronizedSet(new HashSet());
    public final double confidence;
    public final String caller;
    public final String category;
    public final String categoryLabel;
    public final ArrayList evidence;
    public final ArrayList sources;
    public final String summary;
    public final String source;
    public static volatile String lookupMode = "lookup";

    public NumberAnalysis(String category, String categoryLabel, double confidence, String caller, String summary, ArrayList evidence, ArrayList sources, String source) {
        this.category = category;
        this.categoryLabel = categoryLabel;
        this.confidence = confidence;
        this.caller = caller;
        this.summary = summary;
        this.evidence = evidence;
        this.sources = sources;
        this.source = source;
    }

    public static int getCategoryLabelRes(String category) {
        String trimmed;
        int resource;
        // Null, blank, "desconocido" and "legitimo" all return 0 before any lookup; the category
        // is trimmed first, so " banca " still maps to the bank label.
        if (category != null && !(trimmed = category.trim()).isEmpty() && !"desconocido".equals(trimmed) && !"legitimo".equals(trimmed)) {
            // Checked ahead of the switch, so this code gets a log-title string rather than an
            // analysis-category string.
            if ("comercial_400".equals(trimmed)) {
                return R.string.Comercial400LogTitle;
            }
            switch (trimmed) {
                case "cobros":
                    resource = R.string.AnalysisCategoryDebt;
                    break;
                case "robocall":
                    resource = R.string.AnalysisCategoryRobocall;
                    break;
                case "banca":
                    resource = R.string.AnalysisCategoryBank;
                    break;
                case "telemarketing":
                    resource = R.string.AnalysisCategoryTelemarketing;
                    break;
                case "politica":
                    resource = R.string.AnalysisCategoryPolitics;
                    break;
                case "estafa_bancaria":
                    resource = R.string.AnalysisCategoryBankScam;
                    break;
                case "operadora":
                    resource = R.string.AnalysisCategoryCarrier;
                    break;
                case "encuesta":
                    resource = R.string.AnalysisCategorySurvey;
                    break;
                case "legitimo":
                    resource = R.string.AnalysisCategoryLegitimate;
                    break;
                case "seguros":
                    resource = R.string.AnalysisCategoryInsurance;
                    break;
                default:
                    resource = R.string.AnalysisCategoryUnknown;
                    break;
            }
            // Unrecognised codes fall to the Unknown resource and are then turned into 0, for
            // example "xyz" gives 0, so callers must treat 0 as having no label.
            if (resource != R.string.AnalysisCategoryUnknown) {
                return resource;
            }
        }
        return 0;
    }

    public static NumberAnalysis fromJson(JSONObject json) {
        // Null input gives null, the same as a parse failure, so callers need only one null check.
        if (json == null) {
            return null;
        }
        try {
            // Missing fields get defaults: category "desconocido", confidence 0.0 and source
            // "heuristic". Only categoryLabel and caller are trimmed.
            String category = json.optString("category", "desconocido");
            String categoryLabel = json.optString("categoryLabel", "").trim();
            double numero = json.optDouble("confidence", 0.0d);
            String caller = json.optString("caller", "").trim();
            String summary = json.optString("summary", "");
            String source = json.optString("source", "heuristic");
            ArrayList listString = toStringList(json.optJSONArray("evidence"));
            ArrayList listString2 = toStringList(json.optJSONArray("sources"));
            return new NumberAnalysis(category, categoryLabel, numero, caller, summary, listString, listString2, source);
        } catch (Exception e) {
            // Any exception is logged and turned into null instead of being thrown.
            LogUtils.logException(e, "respuesta no parseable: ", "NumberAnalysis");
            return null;
        }
    }

    public final boolean isDangerous() {
        String categoria = this.category;
        // Exact, untrimmed match against five codes; "banca", "politica", "seguros", "operadora"
        // and "comercial_400" count as not dangerous.
        return "cobros".equals(categoria) || "telemarketing".equals(categoria) || "estafa_bancaria".equals(categoria) || "robocall".equals(categoria) || "encuesta".equals(categoria);
    }

    public static ArrayList toStringList(JSONArray array) {
        // Never returns null: a null array gives an empty list.
        ArrayList arrayList = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String valor = array.optString(i, null);
                // Null or blank entries are dropped and the rest trimmed, so ["a ", " ", "b"]
                // becomes ["a", "b"].
                if (valor != null && !valor.trim().isEmpty()) {
                    arrayList.add(valor.trim());
                }
            }
        }
        return arrayList;
    }

    public static void lookup(Context context, String number, String countryCodePhone, String modo, AnalysisCallback callback) {
        String callNumber;
        // Returns silently without invoking the callback, as it also does when the feature is off,
        // too short, or already in flight.
        if (context == null || number == null) {
            return;
        }
        boolean enabled = false;
        try {
            // Any failure reading the flag leaves the feature disabled.
            enabled = RemoteConfig.getInstance().getBoolean("FORENSIC_ANALYSIS_ACTIVATED");
        } catch (Exception unused) {
        }
        if (enabled) {
            boolean rapido = "fast".equals(modo);
            String language = context.getString(R.string.app_language);
            // cache key: digits of the number plus the app language
            String telefono = number.replaceAll("\\D+", "") + "_" + language;
            // The length includes the "_" and language suffix, so with language "es" the digits
            // "123" give "123_es" (6 characters) and pass.
            if (telefono.length() < 6) {
                return;
            }
            // Fast mode never reads the cache and always goes to the network.
            if (!rapido) {
                NumberAnalysis resultadoCacheado = null;
                try {
                    SharedPreferences prefs = context.getSharedPreferences("NumberAnalysisCache", Context.MODE_PRIVATE);
                    long lastUpdated = prefs.getLong(telefono.concat("_at"), 0L);
                    // A stored time of 0 means no entry; entries older than 86,400,000 ms (24
                    // hours) are ignored.
                    if (lastUpdated != 0 && System.currentTimeMillis() - lastUpdated <= 86400000L) {
                        String cachedJson = prefs.getString(telefono, null);
                        if (cachedJson != null) {
                            NumberAnalysis output = fromJson(new JSONObject(cachedJson));
                            if (output != null) {
                                // The cached result is copied with its source replaced by "cache",
                                // so callers can tell it did not come fresh from the server.
                                resultadoCacheado = new NumberAnalysis(output.category, output.categoryLabel, output.confidence, output.caller, output.summary, output.evidence, output.sources, "cache");
                            }
                        }
                    } else {
                        resultadoCacheado = null;
                    }
                } catch (Exception ignored) {
                    resultadoCacheado = null;
                }
                if (resultadoCacheado != null) {
                    callback.renderAnalysis(resultadoCacheado);
                    return;
                }
            }
            // Mode is part of the key, so the same number may be in flight in two different modes
            // at once.
            String clave = LogUtils.concat(telefono, "#", modo);
            // add returns false when the key is already present, which both tests and reserves the
            // slot in one atomic step.
            if (!inFlightQueries.add(clave)) {
                Log.d("NumberAnalysis", "ya hay una consulta igual en vuelo, no se repite: ".concat(clave));
                return;
            }
            try {
                // Falls back to the raw number when normalisation returns null or empty or throws.
                String informationPhoneNumber = VerificationHelper.getInstance(context).normalizeToE164(number, countryCodePhone);
                if (informationPhoneNumber != null && !informationPhoneNumber.isEmpty()) {
                    callNumber = informationPhoneNumber;
                } else {
                    callNumber = number;
                }
            } catch (Exception e) {
                callNumber = number;
            }
            String codificado = Uri.encode(callNumber);
            // A null country code is sent as an empty parameter.
            String countryCode = countryCodePhone == null ? "" : countryCodePhone;
            String pais = Uri.encode(countryCode);
            String idioma = Uri.encode(language);
            String modeUri = "&mode=" + Uri.encode(modo);
            String query = "?number=" + codificado + "&country=" + pais + "&locale=" + idioma + modeUri + "&usr=YOUR_USER&psw=YOUR_PASSWORD";
            // The analysis service sits on the web service's host, outside its /webservice/ path.
            String url = Uri.parse(AnalysisEngine.baseUrl).buildUpon().encodedPath("/analyzeNumber").build() + query;
            NetworkRequest request = new TextRequest(url, new NumberAnalysisListener(clave, rapido, context, telefono, callback), new AnalysisEventFilter(clave));
            // timeout in ms depends on the analysis mode
            int timeout = rapido ? 10000 : "deep".equals(modo) ? 60000 : 25000;
            request.setRetryPolicy(new DefaultRetryPolicy(timeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            request.setShouldCache(false);
            RequestQueueHolder.getInstance(context).queue.add(request);
        }
    }
}
