/*
 * Filters candidate objects by whether they react to the stored event name, and also acts as a
 * Volley error listener that removes that name from NumberAnalysis.inFlightQueries when a request
 * fails.
 */
package app.analytics;

import android.util.Log;

import com.android.volley.VolleyError;

import app.network.ErrorListener;
import app.device.a_2;
import ea.i_2;
import ed.d_2;
import wb.c_2;
import unnamed.NumberAnalysis;

public final class AnalysisEventFilter implements d_2, ErrorListener {
    public final String eventName;

    @Override
    public boolean test(Object o) {
        c_2 t = (c_2) o;
        // For ON_FOREGROUND, a candidate whose n() is true matches before its triggers are
        // checked.
        if (eventName.equals("ON_FOREGROUND") && t.n()) {
            return true;
        }
        for (i_2 trigger : t.q()) {
            // A trigger matches on either its l() string or its k().l() value, and the first match
            // ends the search.
            if (trigger.l().toString().equals(eventName) || trigger.k().l().equals(eventName)) {
                a_2.p("The event " + eventName + " is contained in the list of triggers");
                return true;
            }
        }
        return false;
    }

    public AnalysisEventFilter(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void onError(VolleyError error) {
        NumberAnalysis.inFlightQueries.remove(eventName);
        Log.d("NumberAnalysis", "análisis no disponible: "+error);
    }
}
