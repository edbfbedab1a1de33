/*
 * Lists the rows of BlacklistDatabase's LogTable, newest first, in a ListView through
 * CallLogAdapter3, with one MREC ad shown in the list footer or in the empty-log container
 * depending on the row count. refreshLogList runs from M, U and W: it requeries, swaps the
 * adapter's cursor and moves the single ad view to whichever container fits. lookupNumber sends a
 * Volley request for a number's signals behind a ProgressDialog, with ResponseHandler as both
 * success and error listener. showNumberDetail merges server and local suspicion into a SpamNumber
 * and navigates only while BaseFragment is current. O releases the ad, cursor and view references.
 */
package obvovia.brivivan;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.b_2;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.room.y_2;

import app.ui.CallLogAdapter3;
import app.ui.CancelAction;
import app.ui.MrecController;
import app.ui.NumberDetailsAction;
import app.ui.ReloadRunnable;
import app.ui.ResponseHandler;
import ads.overlay.ClickHandler;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AnalysisEngine;
import unnamed.BlacklistDatabase;
import unnamed.ItemClickDispatcher;

public class Log extends b_2 {

    /** Read by the tab host's tab listener (FragmentStateListener); nothing in this version sets it. */
    public static boolean skipTracking;

    /**
     * Found lazily in refreshLogList and nulled in O, so the next refresh looks it up again in the
     * current rootView.
     */
    public ListView logListView;
    public ProgressDialog progressDialog;
    /**
     * Added to the list only once; the null check in refreshLogList keeps footers from stacking on
     * repeated refreshes.
     */
    public View logFooterView;
    /**
     * Created on the first refresh; later refreshes only swap its cursor.
     */
    public CallLogAdapter3 logAdapter;
    /**
     * One controller per fragment; its ad view is moved between containers rather than loaded
     * again.
     */
    public MrecController adController;
    public View rootView;
    public Context appContext;

    /**
     * Removes every item from the menu it is given.
     */
    @Override
    public void L(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    /**
     * Inflates main_log with attachToRoot false, then calls refreshLogList, which needs rootView
     * assigned first.
     */
    @Override
    public View M(LayoutInflater layoutInflater, ViewGroup parentView) {
        Y = true;
        appContext = q();
        AnalysisEngine.getInstance(m(), appContext);

        rootView = layoutInflater.inflate(R.layout.main_log, parentView, false);
        
        m().getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);
        refreshLogList();
        h0();
        return rootView;
    }



    @Override
    public void N()
    {
        Y=true;
    }
    /**
     * Destroys the ad and detaches the cursor before dropping references, so a later refresh
     * creates a new adapter and finds the list and footer again.
     */
    @Override
    public void O() {
        if (adController != null) {
            adController.destroy();
            adController = null;
        }
        if (logAdapter != null) {
            logAdapter.changeCursor(null);
            logAdapter = null;
        }
        logListView = null;
        logFooterView = null;
        Y = true;
    }
    @Override
    public void T() {
        if (adController != null && adController.adView != null) {
            adController.adView.pause();
        }
        Y = true;
    }
    /**
     * Resumes the paused ad and posts a ReloadRunnable on its container.
     * MainActivity.suspiciousNumber is cleared before anything uses it, so each number is handled
     * at most once; if rootView is null it is dropped.
     */
    @Override
    public void U() {
        Y = true;
        if (adController != null) {
            if (adController.adView != null) {
                adController.adView.resume();
            }
            if (adController.container != null) {
                adController.container.post(
                        new ReloadRunnable(
                                adController, 1));
            }
        }
        ActivityCompat.invalidateOptionsMenu(m());
        refreshLogList();
        String suspNum = MainActivity.suspiciousNumber;
        if (suspNum!=null) {
            MainActivity.suspiciousNumber = null;
            if (rootView != null) {
                rootView.post(new y_2(
                        this, 24, suspNum));
            }
        }
    }
    @Override
    public void W() {
        Y = true;
        refreshLogList();
    }

    /**
     * Requeries LogTable on every call; the zero-row count decides both the empty view and which
     * container receives the ad. Click listeners are set again each time, replacing the previous
     * ones.
     */
    public void refreshLogList() {
        if (logListView == null) {
            logListView = rootView.findViewById(R.id.Loglist);
        }
        if (logFooterView == null && logListView != null && m() != null) {
            logFooterView = t().inflate(R.layout.mrec_pie_log, (ViewGroup) logListView, false);
            logListView.addFooterView(logFooterView, null, false);
        }
        int numFilas = 0;
        try {
            // Throws NullPointerException when the database is absent; the outer catch then skips
            // the query and numFilas stays 0.
            MainActivity.blacklistDatabase.getClass();
            Cursor cursor = null;
            try {
                // A failed query is only logged; cursor stays null and counts as zero rows.
                cursor = BlacklistDatabase.database.rawQuery("SELECT LogTable._id, LogTable.Numero, LogTable.Nom, LogTable.Date, LogTable.Type, LogTable.Coop FROM LogTable ORDER BY Date DESC", null) ;
            } catch (Exception e) {
                android.util.Log.e("database","Exception GetLog: "+e.toString());
            }
            if (cursor == null){
                numFilas = 0;
            }else{
                numFilas = cursor.getCount();
            }
            // The first call builds the adapter even with a null cursor; later calls hand it the
            // new cursor.
            if (logAdapter == null) {
                logAdapter = new CallLogAdapter3(appContext, cursor, 0);
                logListView.setAdapter(logAdapter);
            } else {
                logAdapter.changeCursor(cursor);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        rootView.findViewById(R.id.EmptyLog).setVisibility(numFilas == 0 ? View.VISIBLE : View.GONE);
        boolean logVacio = (numFilas == 0);
        if (rootView != null) {
            if (adController == null) {
                adController = new MrecController(
                        this, 4, "mrec_log", "log");
            }
            View mrecContainer;
            // Example: zero rows uses mrec_container_log_vacio; 12 rows uses the footer's
            // mrec_container_log.
            if (logVacio) {
                mrecContainer = rootView.findViewById( R.id.mrec_container_log_vacio);
            } else {
                mrecContainer = (logFooterView == null) ? null : logFooterView.findViewById(  R.id.mrec_container_log);
            }
            // The instanceof test also skips a null container.
            if (mrecContainer instanceof ViewGroup) {
                ViewGroup container = (ViewGroup) mrecContainer;
                View adView = adController.adView;
                if (adView == null) {
                    adController.load(container);
                } else if (adView.getParent() != container) {
                    // Move the existing ad into the new container
                    MrecController.setCardVisibility(adController.container, false);
                    // Removing a listener from a ViewTreeObserver that is no longer alive throws
                    // IllegalStateException, hence the isAlive check.
                    if (adController.scrollListener != null) {
                        ViewTreeObserver observer = adController.scrollObserver;
                        if (observer != null && observer.isAlive()) {
                            adController.scrollObserver.removeOnScrollChangedListener(adController.scrollListener);
                        }
                        adController.scrollListener = null;
                        adController.scrollObserver = null;
                    }
                    adController.container = container;
                    adController.attachAdView(container);
                    if (adController.visible) {
                        MrecController.setCardVisibility(container, true);
                    }
                    // Posted so the reload runs after the moved view is attached.
                    container.post(new ReloadRunnable(adController, 0));
                }
            }
        }
        ImageButton EraseLog = (ImageButton) rootView.findViewById(R.id.ButtonEraseLog);
        EraseLog.setOnClickListener(
                new ClickHandler(
                        3, this));
        logListView.setOnItemClickListener(new ItemClickDispatcher(
                this, (byte) 2));
    }

    /**
     * Reads server fields defensively: activated counts as 1 for integer 1 or boolean true, so
     * "activated":2 gives 0; autoSuspicious counts only when exactly 1. A missing comments array
     * leaves comments null. Any failure to look up the local score leaves it at 0.
     */
    public void showNumberDetail(final String num, final JSONObject obj) {
        int activated = 0, requests = 0, autoSus = 0;
        String[] comments = null;
        if (obj != null) {
            activated = obj.optInt("activated", obj.optBoolean("activated", false) ? 1 : 0) == 1 ? 1 : 0;
            requests = obj.optInt("requests", 0);
            autoSus = obj.optInt("autoSuspicious", 0) == 1 ? 1 : 0;
            final JSONArray jComments = obj.optJSONArray("comments");
            if (jComments != null) {
                comments = new String[jComments.length()];
                for (int i = 0; i < jComments.length(); i++) {
                    comments[i] = jComments.optString(i, "");
                }
            }
        }

        int suspLocal = 0;
        try {
            final Context app = q();
            if (MainActivity.blacklistDatabase != null) {
                suspLocal = BlacklistDatabase.getSuspiciousScore(app, num);
            }
        } catch (Exception ignored) {}
        // Score unificat: sempre el màxim de servidor i local,
        // independentment d'activated.
        final int suspiciousScore = Math.max(autoSus, suspLocal);

        final SpamNumber spam = new SpamNumber(num, (byte) activated, comments, requests, suspiciousScore);
        try {
            // Any exception from finding the controller or navigating is logged, and no detail is
            // opened.
            final NavController nav = Navigation.findNavController(m(), R.id.nav_host_fragment);
            final NumberDetailsAction details =
                    new NumberDetailsAction(spam);
            // Comprovar que encara estem al BaseFragment abans de navigate.
            if (nav.getCurrentDestination() != null
                    && nav.getCurrentDestination().getId() == R.id.BaseFragment) {
                nav.navigate(details);
            } else {
                android.util.Log.w("Log", "no se abre la ficha de " + num
                        + ": el destino actual ya no es BaseFragment ("
                        + (nav.getCurrentDestination() == null ? "null" : nav.getCurrentDestination().getLabel()) + ")");
            }
        } catch (final Exception e) {
            android.util.Log.w("Log", "no se pudo abrir el detalle: " + e.getMessage());
        }
    }

    /**
     * Returns unless C() is true and m() is non-null. Non-digits are stripped from the number, so
     * "+34 600-123" becomes "34600123". A dialog already showing is reused instead of stacking a
     * new one.
     */
    public void lookupNumber(final String num) {
        if (!C() || this.m() == null) return;
        final String url = AnalysisEngine.baseUrl + "service.getnumbersignals1.php?number="
                + num.replaceAll("\\D+", "")
                + "&usr=YOUR_API_USER&psw=YOUR_API_PASSWORD";

        if (this.progressDialog == null || !this.progressDialog.isShowing()) {
            this.progressDialog = ProgressDialog.show(
                    this.q(),
                    x(R.string.Loading1),
                    x(R.string.AnalyzingNumber), true);
            this.progressDialog.setCancelable(true);
        }
        final Request request = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new ResponseHandler(this, num),
                new ResponseHandler(this, num));
        // 8000 ms timeout with zero retries, and caching disabled, so every lookup goes to the
        // server.
        request.setRetryPolicy(new DefaultRetryPolicy(8000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        // Dismissing the dialog by cancel hands this request to CancelAction.
        this.progressDialog.setOnCancelListener(new CancelAction(3, request));
        AnalysisEngine.enqueueRequest(request, Boolean.FALSE);
    }
}
