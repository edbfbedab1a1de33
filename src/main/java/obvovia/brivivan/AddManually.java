/*
 * Lets the user type a phone number, which may contain "?" wildcards, and a name, then hands them
 * to BlockedNumberQueue. When contacts permission is granted it also lists suggested numbers from
 * BlacklistDatabase. J inflates and wires the layout, R and T refresh the suggestion list, and
 * onClick routes the add, wildcard, cancel and permission buttons. A wildcard number must pass an
 * emptiness check, a premium gate, a minimum-digit check and a whole-country check before it is
 * stored. Static MainActivity fields (suggestedNumberPending, selectedNumber,
 * pendingBlockNumber, spamNumber) carry state in from other screens and are cleared here once
 * used.
 */
package obvovia.brivivan;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;

import com.google.android.material.snackbar.Snackbar;

import io.michaelrocks.libphonenumber.android.a_2;

import java.util.HashMap;
import java.util.Locale;

import unnamed.AdUtils;
import ads.overlay.ClickHandler;
import app.device.DeviceInfo;
import app.torrifen.Helpers;
import app.ui.AddManuallyTask;
import app.ui.DialogClickListener;
import app.ui.DialogConfirmListener2;
import app.ui.EditorActionHandler;
import app.ui.SuggestedNumbersAdapter;
import app.ui.WholeCountryConfirmListener;
import app.ui.WildcardClickListener;
import app.verification.VerificationHelper;
import unnamed.AnalysisEngine;
import unnamed.BlacklistDatabase;
import unnamed.BlockedNumberQueue;
import unnamed.CancelListener;
import unnamed.CrashReporter;
import unnamed.CtaDialog;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.ItemClickDispatcher;
import unnamed.KeyListener;
import unnamed.NavigationHelper;
import unnamed.PermissionUtils;
import unnamed.PremiumAnalytics;
import unnamed.RemoteConfig;
import unnamed.UiHelper;

/**
 * Fragment behind the manual add screen; it is the click listener for the add, wildcard, cancel
 * and permission buttons.
 */
public class AddManually extends androidx.fragment.app.b implements View.OnClickListener {

    /**
     * Static application context, set in J and reused by refreshSuggestions, onClick and the
     * formatter and database helpers.
     */
    public static Context fg;
    /**
     * When true, a successful add also deletes the matching row from SuggestedNumbers. J resets it
     * to false each time the view is built.
     */
    public Boolean fromSuggestions = false;

    public EditText entryEditText;
    public EditText entryNameEditText;
    public TextView entryTextView;
    public TextView entryNameTextView;
    /**
     * Holds the MainActivity spam number copied in R, so it can be passed to the spam report.
     */
    public String possibleNumber;
    public SuggestedNumbersAdapter suggestionsAdapter ;

    public View rootView;
    /**
     * When true, the whole-country wildcard warning in onClick is skipped.
     */
    public boolean prefixConfirmed = false;
    public MainActivity oContext = null;

    /**
     * Clears the menu, so this screen shows no option items of its own.
     */
    @Override
    public final void I(Menu menu, MenuInflater inflater) {
        menu.clear();
    }
    /**
     * Builds rootView from the addmanually layout, picks the header text, hooks up the buttons,
     * shows the app version and applies any prefilled number. It returns the inflated rootView.
     */
    @Override
    public final View J(
            LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(R.layout.addmanually, container, false);

        try{
            TextView tv=(TextView) rootView.findViewById(R.id.TextView01);
            if (tv!=null) {
                // Header choice: no pending suggested number gives Input_number; a pending one
                // with whitelistSublist 1 gives Input_number_only; any other sublist gives
                // Input_number_exceptions.
                tv.setText (!MainActivity.suggestedNumberPending ? R.string.Input_number : MainActivity.whitelistSublist == 1 ? R.string.Input_number_only : R.string.Input_number_exceptions);
            }
        }
        catch (Exception e){
        }

        fromSuggestions = false;
        // fg must be set before anything below reads it, such as the package lookup.
        fg = m().getApplicationContext();

        d0();

        oContext = (MainActivity) m();

        View v = rootView.findViewById(R.id.ok);
        v.setOnClickListener(this);

        Button btn = (Button) rootView.findViewById(R.id.wildcardButton);
        btn.setText("\uD83C\uDF0D " + v(R.string.AreaCodeBlocking));
        btn.setOnClickListener(this);

        if (MainActivity.suggestedNumberPending) {
            // The wildcard option does not apply here: hide it and let the add button take the full width.
            btn.setVisibility(View.GONE);
            View addBtn = rootView.findViewById(R.id.ok);
            if (addBtn != null && addBtn.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) addBtn.getLayoutParams();
                lp.weight = 1f;
                lp.setMarginStart(0);
                addBtn.setLayoutParams(lp);
            }
        }


        this.entryTextView = (TextView) rootView.findViewById(R.id.entry);
        entryNameTextView = (TextView) rootView.findViewById(R.id.entry_name);

        v = rootView.findViewById(R.id.CancelButton);
        v.setOnClickListener(this);

        v = rootView.findViewById(R.id.GiveContactsPermissionsButton);
        v.setOnClickListener(this);

        m().getSharedPreferences ("SubscriptionSettings", Context.MODE_PRIVATE);

        PackageInfo packageInfo = null;
        try {
            // Reads this app's own package entry to show its versionName as "v" plus the version
            // in the AppVersion label.
            packageInfo = fg.getPackageManager ().getPackageInfo (fg.getPackageName (), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packageInfo.versionName;

        TextView AppVersion = (TextView) rootView.findViewById(R.id.AppVersion) ;
        AppVersion.setText("v" + version);

        entryEditText = (EditText) rootView.findViewById(R.id.entry);
        entryNameEditText = (EditText) rootView.findViewById(R.id.entry_name);
        entryEditText.clearFocus();

        // Apply a number prefilled by MainActivity
        if (MainActivity.selectedNumber != null) {
            entryTextView.setText(MainActivity.selectedNumber);
            entryNameTextView.requestFocus();
            // The prefilled value is cleared once applied, so a later refresh in R does not write
            // it into the field again.
            MainActivity.selectedNumber = null;
        }

        return rootView;
    }

    /**
     * Handles only the toolbar home item: it hides the soft keyboard from whichever view has
     * focus, then navigates back and reports the item as consumed. Every other item returns false.
     */
    @Override
    public final boolean P(MenuItem item) {
        switch (item.getItemId() ) {
            case android.R.id.home:

                View view =  m().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) m().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                NavController navigator = NavigationHelper.findNavigator(a0);
                navigator.popBackStack();

                return true;

            default:

                return false;
        }
    }
    /**
     * Runs the refresh path: it resets the suggested count and pulls any number that another
     * screen left in MainActivity into the entry field. It then starts spam analysis for a pending
     * spam number and reloads the suggestions. It stops early when A() is false.
     */
    @Override
    public final void R() {
        Y = true;

        if (!A ()) return;

        // Resets the shared suggested-number counter to zero each time this path runs.
        BlacklistDatabase.suggestedCount.set(0);

        if (MainActivity.spamNumber != null && MainActivity.spamNumber != "SPAMProcessat"){

            possibleNumber = MainActivity.spamNumber;
        }
        if (MainActivity.selectedNumber != null) {
            entryTextView.setText(MainActivity.selectedNumber);
            entryNameTextView.requestFocus();
            MainActivity.selectedNumber = null;
        }
        // Applied after selectedNumber, so if both are set, pendingBlockNumber is the text left
        // in the field. Each is nulled so it is applied only once.
        if (MainActivity.pendingBlockNumber != null) {
            entryTextView.setText(MainActivity.pendingBlockNumber);
            entryNameTextView.requestFocus();
            MainActivity.pendingBlockNumber = null;
        }

        a0.setFocusableInTouchMode(true);
        a0.requestFocus();
        a0.setOnKeyListener(new KeyListener());

        // Once analysis has started, spamNumber is set to the marker string, so the same number is
        // not analysed again on the next refresh.
        if (MainActivity.spamNumber != null && MainActivity.spamNumber != "SPAMProcessat") {
            AnalysisEngine.getInstance(m(), fg).reportAsSpam (possibleNumber);
            MainActivity.spamNumber = "SPAMProcessat";
        }

        refreshSuggestions();
    }

    /**
     * Sets Y and reloads the suggestion list, without the prefill and spam steps that R performs.
     */
    @Override
    public final void T() {
        Y = true;
        refreshSuggestions();
    }

    /**
     * Installs the layout toolbar through m() and tints its navigation icon white when it has one.
     */
    @Override
    public final void V(View view,  Bundle savedInstanceState) {

        // Set the toolbar
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        m().x(toolbar);
        m().p().show();
        m().p().setDisplayHomeAsUpEnabled(true);

        if (toolbar.getNavigationIcon () != null) {
            toolbar.getNavigationIcon ().setTint (Color.WHITE);
        }
    }

    /**
     * Switches between the no-permission block and the suggestion list depending on READ_CONTACTS,
     * then binds the SuggestedNumbers cursor. The adapter is created once and reused; later calls
     * only swap its cursor.
     */
    public final void refreshSuggestions() {
        View NoPermissionBlock = rootView.findViewById(R.id.NoPermissionBlock);
        ListView mainListView = (ListView) rootView.findViewById(R.id.ListSuggestedNumbers);
        View EmptyList = rootView.findViewById(R.id.EmptySuggestedNumbers);

        boolean hasPermission = PermissionUtils.checkPermission(m(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;

        // Without permission, only the NoPermissionBlock stays visible and the method returns
        // before any database access.
        if (!hasPermission) {
            EmptyList.clearAnimation();
            EmptyList.setVisibility(View.GONE);

            NoPermissionBlock.clearAnimation();
            NoPermissionBlock.setVisibility(View.VISIBLE);

            mainListView.clearAnimation();
            mainListView.setVisibility(View.GONE);
            return;
        } else {
            EmptyList.clearAnimation();
            EmptyList.setVisibility(View.VISIBLE);

            NoPermissionBlock.clearAnimation();
            NoPermissionBlock.setVisibility(View.GONE);

            mainListView.clearAnimation();
            mainListView.setVisibility(View.VISIBLE);
        }

        // If fetching the cursor fails, dataSource stays null, and the adapter is still built or
        // updated with it.
        Cursor dataSource = null;
        try {
            dataSource = BlacklistDatabase.getSuggestedNumbersCursor();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (suggestionsAdapter == null){

            SuggestedNumbersAdapter adapter = new SuggestedNumbersAdapter(fg, dataSource);
            try {
                // Column indices are cached on the adapter. If dataSource is null, getColumnIndex
                // throws, and the catch still sets the inflater so rows can be inflated.
                adapter.numberColumn = dataSource.getColumnIndex("Numero");
                adapter.dateColumn = dataSource.getColumnIndex("Date");
                adapter.inflater = LayoutInflater.from(fg);
            } catch (Exception e) {
                e.printStackTrace();
                adapter.inflater = LayoutInflater.from(fg);
            }
            suggestionsAdapter = adapter;
            mainListView.setAdapter( suggestionsAdapter );

        } else {

            // Later refreshes only replace the cursor on the existing adapter, which keeps the
            // list bound to the same adapter.
            suggestionsAdapter.changeCursor(dataSource);

        }
        if (rootView == null && (!A ())) return;

        mainListView.setEmptyView(rootView.findViewById(R.id.EmptySuggestedNumbers));
        mainListView.setOnItemClickListener(new ItemClickDispatcher(this, (byte) 0));
        ImageButton btn = (ImageButton) rootView.findViewById(R.id.ButtonEraseSuggestedNumbers);
        btn.setOnClickListener(new ClickHandler(2, this));
    }

    /**
     * Warns that the typed wildcard pattern would block a whole country. Opening the warning is
     * logged as "whole_country_warned", and the typed number is passed to both button listeners so
     * they act on the same text.
     */
    public final void showWholeCountryWarning (View paramView) {
        String number = entryEditText.getText().toString();
        logWildcardEvent ("whole_country_warned", number);
        DialogBuilder builder = new DialogBuilder(Z(), 0);
        DialogParams params = builder.params;
        params.title = v(R.string.wildcard_whole_country_title);
        params.message = w(R.string.wildcard_whole_country_message, number, v(R.string.TextHomeList5));
        builder.setNegativeButton(android.R.string.cancel, new DialogConfirmListener2(this, number, 0));
        builder.setPositiveButton(android.R.string.ok, new WholeCountryConfirmListener(this, number, paramView));
        builder.show();
    }

    /**
     * Logs a WILDCARD_RESULT analytics event with the given result, the region,
     * the premium state and, when a number is given, how many digits and
     * wildcards it holds.
     */
    public final void logWildcardEvent(String result, String number) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            bundle.putString("region", Locale.getDefault().getCountry());
            bundle.putString("premium", AdUtils.isPremium(Z()) ? "yes" : "no");
            if (number != null) {
                bundle.putLong("digits_typed", number.replaceAll("[^0-9]", "").length());
                bundle.putLong("wildcards", number.length() - number.replace("?", "").length());
            }
            MainActivity.analytics.logEvent("WILDCARD_RESULT", bundle);
        } catch (Throwable ignored) {
            // Analytics failures never interrupt the user flow.
        }
    }

    /**
     * Shows the premium upsell dialog. The upgrade button gets the given action to run, and both
     * the decline button and cancelling route back to this fragment. PremiumAnalytics.source is
     * set to "wildcard" before the event is tracked, so the event is attributed to this screen.
     */
    public final void showPremiumDialog(Runnable action) {
        if (m() == null) return;


        DialogBuilder builder = new DialogBuilder(m(), R.style.RoundedBorderAlertDialog);
        CtaDialog dialog = builder.create();
        android.view.View view = android.view.LayoutInflater.from(m()).inflate(R.layout.dialog_premium_cta, null);
        dialog.setView(view);
        
        view.findViewById(R.id.btn_premium_upgrade).setOnClickListener(new unnamed.DialogClickListener(dialog, action, (byte) 4));
        view.findViewById(R.id.btn_premium_no).setOnClickListener(new unnamed.DialogClickListener(this, dialog, (byte) 0));
        dialog.setOnCancelListener(new CancelListener(this, (byte) 0));
        Context context = p();
        PremiumAnalytics.source = "wildcard";
        PremiumAnalytics.trackEvent(context, "premium_cta_dialog", true);
        dialog.show();
    }

    /**
     * Dispatches on the clicked view id. Each branch is a separate if, but only one id can match
     * per click.
     */
    @Override
    public final void onClick(View paramView) {

        // Editor-action listeners are attached on every click, with tag 0 for the number field and
        // 1 for the name field.
        entryEditText.setOnEditorActionListener(new EditorActionHandler(0));
        entryNameEditText.setOnEditorActionListener(new EditorActionHandler(1));

        // The wildcard button opens an explanation dialog. Its add listener receives both the
        // remote PREMIUM_WILDCARD_ACTIVATED flag and the premium state, as read at click time.
        if (paramView.getId() == R.id.wildcardButton) {
            boolean isPrem = AdUtils.isPremium(Z());
            boolean isOpen = RemoteConfig.getInstance().getBoolean("PREMIUM_WILDCARD_ACTIVATED");
            Log.d("AddManually", "Wildcard button clicked. isPremium: " + isPrem + ", PREMIUM_WILDCARD_ACTIVATED: " + isOpen);
            if (m() != null) {
                DialogBuilder builder = new DialogBuilder(m(), R.style.RoundedBorderAlertDialog);
                CtaDialog dialog = builder.create();
                android.view.View view = android.view.LayoutInflater.from(m()).inflate(R.layout.dialog_wildcard_explanation, null);
                dialog.setView(view);
                
                view.findViewById(R.id.btn_cancel_wildcard).setOnClickListener(new DialogClickListener(dialog, 0));
                view.findViewById(R.id.btn_add_wildcard).setOnClickListener(new WildcardClickListener(this, dialog, isOpen, isPrem));
                
                dialog.show();
            }
        }

        // Add path: an empty or blank entry shows a Toast. A number containing "?" must pass the
        // wildcard checks below before it is stored, and any exception ends in CrashReporter plus
        // a generic error message.
        if (paramView.getId() == R.id.ok) {
            try {
                long wildcardMinDigits = RemoteConfig.getInstance().getLong ("WILDCARD_ANDROID_MIN_NUMBER_LENGTH");
                if (entryEditText.getText ().toString().trim().length() != 0) {
                    if (entryEditText.getText ().toString().contains ("?")) {
                        // A pattern made only of wildcards and spaces, such as "? ??", is empty
                        // once "?" is removed and trimmed, so it is rejected as too short.
                        if (entryEditText.getText ().toString().replace ("?", "").trim ().isEmpty ()) {
                            UiHelper.withActivity(m());
                            UiHelper.showToast(v(R.string.WildcardNumberTooShort));
                            return;
                        }
                        // When wildcards are a premium feature and the user is not premium, the
                        // upsell dialog is shown instead of saving. The callback is handed to the
                        // dialog so the action can continue after the upgrade.
                        if (RemoteConfig.getInstance().getBoolean("PREMIUM_WILDCARD_ACTIVATED") && !AdUtils.isPremium(Z())) {
                            showPremiumDialog(new AddManuallyTask(this, 0));
                            return;
                        }
                        VerificationHelper phoneNumberFormatter = VerificationHelper.getInstance(fg);
                        String enteredNumber = entryEditText.getText ().toString();
                        DeviceInfo.getInstance(fg).getCountryCode ();
                        boolean shouldReject = true;
                        if (enteredNumber != null) {
                            String normalized = phoneNumberFormatter.normalize (enteredNumber);
                            // Accepted when the formatter normalizes the text to exactly "?" while
                            // it holds at least one wildcard, or when the normalized digit count
                            // reaches the remote minimum. For example, with a minimum of 6, a
                            // normalized form holding 4 digits is rejected.
                            if (phoneNumberFormatter.countWildcards (enteredNumber) > 0 && "?".equals (normalized) || VerificationHelper.countDigits (phoneNumberFormatter.normalize (enteredNumber), true) >= wildcardMinDigits)
                                shouldReject = false;
                        }
                          if (shouldReject ) {
                            UiHelper.withActivity(m());
                            UiHelper.showToast(v(R.string.WildcardNumberTooShort));
                            return;
                        }
                        // Whole-country check, skipped for a pending suggested number or once
                        // prefixConfirmed is set. It applies only when the normalized form is "?"
                        // and a region is known.
                        if (!MainActivity.suggestedNumberPending && !this.prefixConfirmed) {
                            VerificationHelper formatter = VerificationHelper.getInstance(fg);
                            String enteredText = entryEditText.getText ().toString();
                            String countryIso = DeviceInfo.getInstance (fg).getCountryCode ();
                            if (enteredText != null && countryIso != null && "?".equals (formatter.normalize (enteredText))) {
                                int wildcardCount = formatter.countWildcards (enteredText);
                                if (wildcardCount > 0) {
                                    int countryCodeLength = 0;
                                    try {
                                        // The libphonenumber instance is created lazily and cached
                                        // on the formatter, so later checks reuse it. Any failure
                                        // leaves countryCodeLength at 0.
                                        a_2 phoneUtilInstance = (a_2) formatter.cache;
                                        if (phoneUtilInstance == null) {
                                            phoneUtilInstance = a_2.b ((Context) formatter.context);
                                            formatter.cache = phoneUtilInstance;
                                        }
                                        countryCodeLength = phoneUtilInstance.d (VerificationHelper.normalizeRegion (countryIso));
                                    } catch (Throwable th) {
                                        countryCodeLength = 0;
                                    }
                                    // When the number of "?" equals countryCodeLength for the
                                    // detected region, the pattern would cover the whole country,
                                    // so the warning dialog takes over and nothing is saved yet.
                                    if (wildcardCount == countryCodeLength) {
                                        showWholeCountryWarning(paramView);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // A pending suggested number is submitted with mode 1, otherwise 0. Result 0
                    // means added and 1 means already present; any other result leaves the screen
                    // open with the fields unchanged.
                    switch (BlockedNumberQueue.addBlockedNumber (entryEditText.getText ().toString(), entryNameEditText.getText ().toString(), MainActivity.suggestedNumberPending ? 1 : 0, false, fg, Boolean.TRUE)) {
                        case 0:

                            // The suggestion row whose Numero equals the typed text is deleted,
                            // and the list is reloaded so it disappears at once.
                            if (fromSuggestions) {
                                // remove from suggestions
                                String[] whereArgs = {entryEditText.getText ().toString()};
                                try {
                                    BlacklistDatabase.database.delete("SuggestedNumbers", "Numero=?", whereArgs);
                                } catch (Exception e) {
                                    Log.d("fitxer", "Exception getMakes: " + e.toString());
                                }
                                refreshSuggestions();
                            }

                            if (!MainActivity.suggestedNumberPending) {
                                UiHelper.withActivity(m());
                                UiHelper.showToast(v(Helpers.getAddManuallyToastRes()) + " " + entryEditText.getText ().toString());
                                MainActivity.analytics.logEvent("ADDED_NUMBER", null);
                                // Only plain numbers are sent for spam analysis; wildcard patterns
                                // log the wildcard events instead.
                                if (!entryEditText.getText ().toString().contains ("?")) {
                                    AnalysisEngine.getInstance (m(), fg).reportAsSpam (entryTextView.getText ().toString());
                                } else {
                                    MainActivity.analytics.logEvent("WILDCARD_NUMBER_ADDED", null);
                                    logWildcardEvent ("saved", entryEditText.getText ().toString());
                                }
                            }
                            if (MainActivity.suggestedNumberPending) {
                                MainActivity.analytics.logEvent("ADDED_NUMBER_WHITELIST", null);

                                // Mostrar publicidad a usuarios no Premium con strings remotos
                                if (RemoteConfig.getInstance().getBoolean("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER") && !AdUtils.isPremium(Z())) {
                                    oContext.runRequest ("ca-app-pub-0000000000000000/0000000000", false, "", false);
                                }

                                // A pending suggested number goes through the interstitial helper,
                                // with callback tag 1 run from it.
                                Helpers.showAllowListStatus(m(), new AddManuallyTask(this, 1));
                            }
                            entryEditText.setText ("");
                            InputMethodManager imm = (InputMethodManager) m().getSystemService (Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow (entryEditText.getWindowToken (), InputMethodManager.HIDE_NOT_ALWAYS);

                            entryEditText.setText ("");
                            entryNameEditText.setText ("");

                            NavController navigator = NavigationHelper.findNavigator (paramView);
                            // pendingTab is set before navigating back so the previous screen can
                            // read it when it resumes.
                            BaseFragment.pendingTab = 2;
                            navigator.popBackStack();
                            return;
                        // Duplicate number: a snackbar says it is already included, then the
                        // fields are cleared and navigation goes back the same way as a successful
                        // add.
                        case 1:
                            Snackbar.make(paramView, paramView.getResources().getText(R.string.Toast_yaincluido), Snackbar.LENGTH_LONG).show();
                            entryEditText.setText ("");
                            entryNameEditText.setText ("");

                            navigator = NavigationHelper.findNavigator (paramView);
                            BaseFragment.pendingTab = 2;
                            navigator.popBackStack();
                            return;
                    }
                }
                else Toast.makeText( fg,
                        fg.getString(R.string.Toast_noblank),
                        Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                CrashReporter.getInstance().logException(e);
                UiHelper.withActivity(m());
                UiHelper.showToast(v(R.string.GenericAddError));
            }
        }
        // CancelButton
        if (paramView.getId() == R.id.CancelButton) {
            View view1 = m().getCurrentFocus();
            if (view1 != null) {
                InputMethodManager imm = (InputMethodManager) m().getSystemService (Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow (view1.getWindowToken (), 0);
            }
            entryEditText.setText ("");
            entryNameEditText.setText ("");
            NavController navigator = NavigationHelper.findNavigator (paramView);
            try {
                navigator.popBackStack();
            } catch (Error error) {
                HashMap<String, Object> map = new HashMap<>();
                Bundle arguments = new Bundle();
                if (map.containsKey("tabNumber")) {
                    arguments.putInt("tabNumber", (Integer) map.get("tabNumber"));
                } else {
                    arguments.putInt("tabNumber", 0);
                }
                navigator.navigate(R.id.action_AddManuallyFragment_to_BaseFragment, arguments);
            }
        }
        // GiveContactsPermissionsButton
        if (paramView.getId() == R.id.GiveContactsPermissionsButton) {
             m().requestPermissions (new String[]{Manifest.permission.READ_CONTACTS}, 10);
        }
    }

}
