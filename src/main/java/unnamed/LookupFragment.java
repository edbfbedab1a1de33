/*
 * Runs a number-lookup screen built on a fragment base class: J inflates lookup_layout, wires the
 * search field and buttons to listener objects picked by byte tags, and stores the
 * "SubscriptionSettings" preferences in a static field. performLookup reads that field, so J must
 * run before any lookup. For non-premium users with the remote flag on, performLookup counts
 * lookups in those preferences and shows an upgrade dialog once the count passes a remote limit;
 * otherwise it sends a request carrying only the digits of the number. The MREC ad controller is
 * created in V, resumed in R, paused in Q and destroyed in L, and R also runs a lookup for a
 * number left in MainActivity.unusedStringOne.
 */
package unnamed;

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

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.HashMap;
import java.util.Map;

import app.ui.CancelAction;
import app.ui.EditorSubmitListener;
import app.ui.LookupClickListener;
import app.ui.MrecController;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public class LookupFragment extends androidx.fragment.app.b {

    public View rootView;
    public EditText searchInput;
    public Button internationalCodeButton;
    public Button goToCallLogButton;
    public ProgressDialog progressDialog;
    public View emptyLookupView;
    public MrecController mrecAd;
    public static SharedPreferences subscriptionPreferences;
    
    /**
     * Navigates only when the current destination is BaseFragment and does nothing from any other
     * screen; because the map always holds fromLookup=true, the bundle always carries true.
     */
    public static void navigateToCallLog(final HostActivity hostActivity) {
        final NavController navigator = ((NavHostFragment) hostActivity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController();
        final Map<String, Object> args = new HashMap<>();
        args.put("fromLookup", true);
        // The action id starts at BaseFragment, so it is used only when that fragment is the
        // current entry.
        if (navigator.getCurrentDestination().getId() == R.id.BaseFragment) {
            final Bundle bundle = new Bundle();
            boolean fromLookupExists = args.containsKey("fromLookup");
            if (fromLookupExists) {
                boolean fromLookupValue = (boolean) args.get("fromLookup");
                bundle.putBoolean("fromLookup", fromLookupValue);
            }
            navigator.navigate(R.id.action_BaseFragment_to_CallLogFragment, bundle);
        }
    }

    @Override
    public final View J(
            LayoutInflater inflater, ViewGroup container) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.lookup_layout, container, false);
        progressDialog = new ProgressDialog(p());

        emptyLookupView = rootView.findViewById(R.id.emptyLookupView);
        searchInput = rootView.findViewById(R.id.searchInput);
        goToCallLogButton = rootView.findViewById(R.id.goToCallLogButton);
        internationalCodeButton = rootView.findViewById(R.id.internationalCodeButton);

        // The number passed to each listener selects its behaviour, so both buttons share
        // LookupClickListener and differ only by tags 0 and 1.
        rootView.findViewById(R.id.searchSubmitButton).setOnClickListener(new LookupClickListener(this, 2));
        searchInput.setOnEditorActionListener(new EditorSubmitListener(this));
        goToCallLogButton.setOnClickListener(new LookupClickListener(this, 0));
        internationalCodeButton.setOnClickListener(new LookupClickListener(this, 1));

        //subcriptionSettings
        subscriptionPreferences = m().getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);

        return rootView;
    }

    /**
     * Runs in three stages: an optional interstitial, a quota gate that may show the premium
     * dialog and return early, then the network request and the counter increment.
     */
    public final void performLookup(String query)
    {
        // Show interstitial ad when preferences activated
        if(RemoteConfig.getInstance().getBoolean("INTERSITIAL_AD_ACTIVATION_LOOKUP_NUMBER") && !AdUtils.isPremium(Z()))
        {
            ((MainActivity) m()).runRequest("YOUR_AD_UNIT_ID", false, "", true);
        }

        Log.d("search", "query is: "+query);
        MainActivity.analytics.logEvent("LOOKUP_NUMBER", null);

        // The quota applies only when the user is not premium and the remote flag is on; premium
        // users skip straight to the request.
        if(!AdUtils.isPremium(Z()) && RemoteConfig.getInstance().getBoolean("PREMIUM_LOOKUP_ACTIVATED")) {
            //Get premium
            final long lookupCounts = subscriptionPreferences.getLong("lookupCounts", 0);
            final long maxLookups = RemoteConfig.getInstance().getLong("PREMIUM_LOOKUP_MAX_LOOKUPS");
            // Offer premium once the free lookups are used up
            if(lookupCounts > maxLookups) {
                if (RemoteConfig.getInstance().getBoolean("PREMIUM_LOOKUP_ACTIVATED") && m() != null) {
                    final ActionRunnable premiumBtnAction = new ActionRunnable(this, (byte) 19);
                    if (m() != null) {
                        final CtaDialog dialog = new DialogBuilder(m(), R.style.RoundedBorderAlertDialog).create();
                        final View view = LayoutInflater.from(m()).inflate(R.layout.dialog_premium_cta, null);
                        dialog.setCustomView(view);
                        view.findViewById(R.id.btn_premium_upgrade).setOnClickListener(new DialogClickListener(dialog, premiumBtnAction, (byte) 6));
                        view.findViewById(R.id.btn_premium_no).setOnClickListener(new DialogClickListener(this, dialog, (byte) 7));
                        dialog.setOnCancelListener(new CancelAction(4, this));
                        Context context = p();
                        // The source is a static value read when the event is logged, so it must
                        // be set before logEvent.
                        PremiumAnalytics.source = "lookup";
                        PremiumAnalytics.logEvent(context, "premium_cta_dialog", true);
                        dialog.show();
                    }
                }
                // Returning here skips both the request and the increment below, so blocked
                // attempts never raise the stored count.
                searchInput.clearFocus();
                return;
            }
        }

        // When this branch is skipped, the counter below still rises, so the lookup is counted
        // even without a request.
        if(A() && m() != null) {

            // replaceAll removes every non-digit run, so "+34 600-123" is sent as "34600123"; an
            // input with no digits sends an empty number.
            String verifyNumberRequest = AnalysisEngine.baseUrl + "service.getnumbersignals1.php?number="
                    +query.replaceAll("\\D+","")
                    +"&usr=YOUR_WS_USER"
                    +"&psw=YOUR_WS_PASSWORD";

            AnalysisEngine analysisEngine = AnalysisEngine.getInstance(m(), p());

            m().runOnUiThread(new FragmentTask(this, (byte) 21));

                // Request a string response from the provided URL.
                NetworkRequest request = new TextRequest(verifyNumberRequest,
                        new CompositeHandler((byte) 28, this, query, false),
                        new LazyHolder(this, analysisEngine, (byte) 0));


                request.setShouldCache(false);
                // The request is only queued here, and its result comes back through
                // CompositeHandler, so performLookup returns before any answer arrives.
                AnalysisEngine.enqueueRequest(request, Boolean.FALSE);

        }

        // Premium lookup analytics
        if(RemoteConfig.getInstance().getBoolean("PREMIUM_LOOKUP_ACTIVATED") && !AdUtils.isPremium(Z()))
        {
            // store actual lookup count
            long lookupCounts = subscriptionPreferences.getLong("lookupCounts", 0);
            // Adds one to the stored count with apply(), which writes the value asynchronously,
            // and the next call reads the new value.
            lookupCounts += 1;
            subscriptionPreferences.edit().putLong("lookupCounts", lookupCounts).apply();
        }

        searchInput.clearFocus();
    }

    @Override
    public final void T() {
        Y = true;

    }
    @Override
    public final void V(View view, Bundle savedInstanceState) {
        // Created after the view exists because the ad is loaded into the mrec container inside
        // it.
        mrecAd = new MrecController(this, 1, "mrec_lookup", "lookup");
        mrecAd.load((ViewGroup) view.findViewById(R.id.mrec_container_lookup));
    }


    @Override public final void R() {
        Y = true;
        if(mrecAd != null) mrecAd.resume();

        //check if a lookup has been requested
        String callLogNumber = MainActivity.unusedStringOne;

        if(null != callLogNumber) {
            searchInput.setText(callLogNumber);
            performLookup(MainActivity.unusedStringOne);
            MainActivity.unusedStringOne = null;
        }
        else
            searchInput.setText("");

    }

    @Override
    public final void L() {
        if(mrecAd != null) {
            mrecAd.destroy();
            // Setting the field to null makes the null checks in R and Q skip a destroyed
            // controller.
            mrecAd = null;
        }
        Y = true;
    }

    @Override
    public final void Q() {
        // Both the controller and its adView are checked, so pausing does nothing before the ad
        // view exists.
        if((mrecAd != null) && (mrecAd.adView != null)) mrecAd.adView.pause();
        Y = true;
    }

    /**
     * Any Throwable from getting the input method service or hiding the keyboard is swallowed, so
     * a failure leaves the keyboard up without an error.
     */
    public final void hideKeyboard() {
        try {
        final InputMethodManager keyboard = (InputMethodManager)
                Z().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null && searchInput != null) {
            keyboard.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        if (searchInput != null) {
            searchInput.clearFocus();
        }
        } catch (Throwable ignored) {}
    }
}
