/*
 * Refreshes the forensic categories of numbers after a spam list download, when the number
 * analysis feature is on: the server answers {"Brivivan":[{"Number","Category","Source"}]} for the
 * device's country, Source "usuario" for categories users chose and anything else for the
 * server's analysis, and the stored categories are replaced by the answer. A failed download
 * keeps the previous categories.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class CategoryHelper {
    private CategoryHelper() {
    }

    /** Blocks the calling thread for up to 60 s; callers run it off the main thread. */
    public static void updateCategories(Context context) throws Exception {
        if (context == null || !RemoteConfig.getInstance().getBoolean("FORENSIC_ANALYSIS_ACTIVATED")) {
            return;
        }
        AnalysisEngine.getInstance(null, context);
        String country = AnalysisEngine.getCountryCode();
        if (country == null || country.length() != 2) {
            Log.d("ForensicCategories", "sin pais, no se descarga");
            return;
        }
        String url = AnalysisEngine.baseUrl + "service.getforensiccategories1.php?country="
                + Uri.encode(country.toLowerCase(Locale.ROOT)) + "&usr=SERVICE_USER_PLACEHOLDER&psw=SERVICE_PASSWORD_PLACEHOLDER";
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        JsonObjectRequest request = new JsonObjectRequest(url, null, future, future);
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        AnalysisEngine.dataHelper.add(request);
        JSONArray entries = future.get(60L, TimeUnit.SECONDS).getJSONArray("Brivivan");
        HashMap analisis = new HashMap();
        HashMap usuario = new HashMap();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry == null) {
                continue;
            }
            String number = entry.optString("Number", "").trim();
            String category = entry.optString("Category", "").trim();
            if (number.isEmpty() || category.isEmpty()) {
                continue;
            }
            ("usuario".equals(entry.optString("Source")) ? usuario : analisis).put(number, category);
        }
        BlacklistDatabase.getInstance(context).replaceForensicCategories(analisis, usuario);
        Log.d("ForensicCategories", "categorias actualizadas: " + (analisis.size() + usuario.size()));
    }
}
