/*
 * Shows a number lookup screen: M inflates the layout and wires the submit button, the keyboard
 * action and two more buttons to listeners. An MREC ad follows the fragment: it is created in Y,
 * paused in T, resumed and reloaded in U and destroyed in O. performLookup, also called from U for
 * a number left by a notification, may show an interstitial and logs an analytics event. It then
 * either opens a premium upsell dialog once the stored lookup count passes the remote limit or
 * queues a string request whose replies go to MultiHandler. prefs is static and set in M, so
 * performLookup relies on M having run first.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.b_2;

import app.config.FeatureFlags;
import app.core.ReportDialog;
import app.handler.MultiHandler;
import app.network.Request;
import app.network.toolbox.StringRequest;
import app.task.UiTask;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public class LookupFragment extends b_2 {
    public View rootView;
    public View emptyView;
    public EditText searchInput;
    public MrecController adController;
    public Button goToCallLogButton;
    public Button internationalCodeButton;
    /**
     * Static, so every instance shares it; it holds the lookupCounts total that gates premium
     * lookups.
     */
    public static SharedPreferences prefs;
    public ProgressDialog progressDialog;

    @Override
    public View M(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.lookup_layout, container, false);

        progressDialog = new ProgressDialog(q());
        emptyView = rootView.findViewById(R.id.emptyLookupView);
        searchInput = rootView.findViewById(R.id.searchInput);
        goToCallLogButton = rootView.findViewById(R.id.goToCallLogButton);
        internationalCodeButton = rootView.findViewById(R.id.internationalCodeButton);

        rootView.findViewById(R.id.searchSubmitButton)
                .setOnClickListener(new com.google.android.material.datepicker.n_2(4, this));

        // Handle "Enter" key on keyboard
        searchInput.setOnEditorActionListener(new EditorSubmitListener(this));

        goToCallLogButton.setOnClickListener(new LookupClickListener(this, 0));
        internationalCodeButton.setOnClickListener(new LookupClickListener(this, 1));

        prefs = m().getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);
        return rootView;
    }

    @Override
    public void O() {
        // Setting the controller to null after destroy lets T and U skip the ad from then on.
        if (adController != null) {
            adController.destroy();
            adController = null;
        }
        Y = true;
    }

    @Override
    public void T() {
        if (adController != null && adController.adView != null) {
            adController.adView.pause();
        }
        Y = true;
    }

    @Override
    public void U() {
        Y = true;
        if (adController != null) {
            if (adController.adView != null) {
                adController.adView.resume();
            }
            if (adController.container != null) {
                // The reload is posted to the container's queue, so it runs after U returns rather
                // than inside it.
                adController.container.post(new ReloadRunnable(adController, 1));
            }
        }

        // A number handed over by a notification is looked up once and then cleared, so a later
        // resume only empties the input.
        if (MainActivity.pendingNotificationTarget != null) {
            searchInput.setText(MainActivity.pendingNotificationTarget);
            performLookup(MainActivity.pendingNotificationTarget);
            MainActivity.pendingNotificationTarget = null;
        } else {
            searchInput.setText("");
        }
    }

    @Override
    public void W() {
        Y = true;
    }

    @Override
    public void Y(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Each new view gets its own ad controller, bound to the mrec_container_lookup container.
        adController = new MrecController(this, 1, "mrec_lookup", "lookup");
        adController.load((ViewGroup) view.findViewById(R.id.mrec_container_lookup));
    }

    public final void hideKeyboard() {
        try {
            // Any Throwable is swallowed, so a missing context or input only leaves the keyboard
            // shown.
            InputMethodManager imm = (InputMethodManager) c0().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && searchInput != null) {
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
            if (searchInput != null) {
                searchInput.clearFocus();
            }
        } catch (Throwable ignored) {}
    }

    public final void performLookup(String query) {
        // The interstitial shows only when the remote flag is on and f_2.j(c0()) is false; the
        // lookup goes on either way.
        if (FeatureFlags.getInstance().getBoolean("INTERSITIAL_AD_ACTIVATION_LOOKUP_NUMBER") && !com.bumptech.glide.f_2.j(c0()))
        {
            ((MainActivity) m()).showInterstitialAd("ca-app-pub-0000000000000000/0000000000",false,"",true);
        }
        Log.d("search", "query is: " + query);
        MainActivity.analytics.a(null, "LOOKUP_NUMBER");

        // With a limit of 5, counts 0 to 5 pass and each is raised by one, so six lookups go
        // through and the seventh sees 6 > 5 and gets the dialog instead; when f_2.j is true or
        // the flag is off, the dialog is never chosen.
        if (!com.bumptech.glide.f_2.j(c0()) && FeatureFlags.getInstance()
                .getBoolean("PREMIUM_LOOKUP_ACTIVATED")
                && prefs.getLong("lookupCounts", 0) > FeatureFlags.getInstance()
                .getLong("PREMIUM_LOOKUP_MAX_LOOKUPS")) {
            if (FeatureFlags.getInstance().getBoolean("PREMIUM_LOOKUP_ACTIVATED")) {
                if (m() != null) {
                    androidx.activity.d_2 openPlayStore = new androidx.activity.d_2(26, this);
                    if (m() != null) {
                        // The upgrade button runs the d_2 action through ViewClickDispatcher mode
                        // 5, the decline button uses mode 6, and cancelling goes to CancelAction
                        // mode 4.
                        ReportDialog dialog = new androidx.room.o_2(m(), R.style.RoundedBorderAlertDialog).a();
                        View dialogView = LayoutInflater.from(m()).inflate(R.layout.dialog_premium_cta, null);
                        dialog.setView(dialogView);

                        dialogView.findViewById(R.id.btn_premium_upgrade)
                                .setOnClickListener(new ViewClickDispatcher(dialog, openPlayStore, 5));
                        dialogView.findViewById(R.id.btn_premium_no).setOnClickListener(new ViewClickDispatcher(this, 6,
                                dialog));
                        dialog.setOnCancelListener(new CancelAction(4, this));
                       PaywallTracker.currentFeature = "lookup";
                        PaywallTracker.logPaywallShown(q(),
                                "premium_cta_dialog", true);
                        dialog.show();
                    }
                }
            }
        } else {
            // The request is sent only while C() holds and an activity is attached.
            if (C() && this.m() != null) {
                // Every non-digit is removed from the query, so "+1 (555) 010-9999" becomes
                // "15550109999".
                String api = "https://lookup-service.example/webservice/service.getnumbersignals1.php?number=" + query.replaceAll("\\D+", "") + "&usr=API_USER&psw=API_PASSWORD";

                SpamServer spamInstance = SpamServer.getInstance(this.m(), this.q());

                // UiTask mode 16 is queued on the UI thread before the request is enqueued.
                this.m().runOnUiThread(new UiTask(16, this));

                // Replies go to MultiHandler mode 27 with the query, and errors go to mode 28 with
                // the SpamServer instance.
                Request error = new StringRequest(api, new MultiHandler(27, this, query, false), new MultiHandler(28, this, spamInstance, false));

                error.shouldCache = false;
                SpamServer.enqueueRequest(error, Boolean.FALSE);
            }


            if (FeatureFlags.getInstance().getBoolean("PREMIUM_LOOKUP_ACTIVATED") && !com.bumptech.glide.f_2.j(c0()))
            {
                // The count is raised once the gate lets a lookup through, even when C() or the
                // activity check kept the request from being sent.
                long lookupCount = prefs.getLong("lookupCounts", 0) + 1;
                prefs.edit().putLong("lookupCounts", lookupCount).apply();
            }
        }
        searchInput.clearFocus();
    }
}
