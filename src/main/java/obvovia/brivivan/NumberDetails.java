/*
 * Builds the details view for the SpamNumber passed under the "spamNumber" argument. It works out
 * a spam level with resolveLevel and a local rule reason from the BlacklistDatabase allow and
 * block lists, then styles the avatar, status badge and menu entries from those two results. When
 * the flags allow, it loads an MREC ad and starts "fast" and "deep" NumberAnalysis lookups whose
 * callbacks are given this object. The timers posted on mainHandler are kept in fields so
 * cancelAnalysisTimeout and L can remove them, and isFlagged with hiddenBadgeLayout decide whether
 * revealHiddenBadge shows the badge later. J must run before V, which attaches listeners to the
 * menu views J stores.
 */
package obvovia.brivivan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

import com.google.android.gms.ads.AdView;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ads.overlay.ClickHandler;
import app.ui.BannerAdLoader;
import app.ui.NotSpamFormFragment;
import app.ui.NumberDetailsArgs;
import unnamed.AdLoader;
import unnamed.AdUtils;
import unnamed.ActionClickListener;
import unnamed.AnalysisDelayedReveal;
import unnamed.AnalysisEngine;
import unnamed.AnalysisTimeoutTask;
import unnamed.ArgumentChecker;
import unnamed.BlacklistDatabase;
import unnamed.CallbackWrapper;
import unnamed.MultiTaskCallback;
import unnamed.NavigationHelper;
import unnamed.NumberAnalysis;
import unnamed.RemoteConfig;

public class NumberDetails extends androidx.fragment.app.b {
    /**
     * Taken from the arguments in J and read by every later step; phoneNumber is dereferenced
     * without a null check while the view is built.
     */
    public SpamNumber spamNumber;
    /**
     * The three menu views are looked up in J and get their click listeners in V, so V fails if J
     * has not stored them first.
     */
    public View menu1View;
    public View menu2View;
    public View menu3View;
    /**
     * Non-null only when the badge was hidden: the level fell to the default case, no local rule
     * applied and FORENSIC_ANALYSIS_ACTIVATED was on.
     */
    public LinearLayout hiddenBadgeLayout;
    /**
     * Set in J and cleared in L.
     */
    public FrameLayout mrecContainer;
    /**
     * Paused in Q, resumed in R, and destroyed then cleared in L, each only when non-null.
     */
    public AdView adController;
    /**
     * Replaced in J with "log_result" when BaseFragment.currentTab is 4, otherwise
     * "lookup_result".
     */
    public String lookupSource = "lookup_result";
    /**
     * Bound to the main looper, so the analysis tasks posted on it run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The single pending task posted 3200 ms after the view is built; cancelAnalysisTimeout
     * removes it and nulls the field.
     */
    public AnalysisTimeoutTask analysisTimeoutTask;
    /**
     * Posted 60500 ms after the view is built; L removes it from mainHandler.
     */
    public AnalysisDelayedReveal analysisDelayedReveal;

    /**
     * Six string ids; J shows entry 0 in the loading text and hands that text view to
     * AnalysisTimeoutTask.
     */
    public static final int[] analysisStepLabels = {
            R.string.AnalysisStep1, R.string.AnalysisStep2, R.string.AnalysisStep3,
            R.string.AnalysisStep4, R.string.AnalysisStep5, R.string.AnalysisStep6};
    public boolean analysisRequested = false;
    /**
     * True when a local rule reason exists or the level is CONFIRMED or SUSPICIOUS; while true,
     * revealHiddenBadge does nothing.
     */
    public boolean isFlagged = false;

    @Override
    public final void I(Menu menu, MenuInflater inflater) {
        // Drops every item from the menu it is given, leaving it empty on each call.
        menu.clear();
    }

    /**
     * Reads and checks the argument, inflates number_details, applies level and rule styling, then
     * sets up the ad and the analysis card; it returns the inflated view on every path, early when
     * a number with a local rule has UNKNOWN level.
     */
    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        // argumentos de navegación: el número a mostrar
        Bundle arguments = this.f;
        NumberDetailsArgs args = new NumberDetailsArgs();
        // Sets the bundle's class loader so the stored SpamNumber can be read back with the app's
        // classes.
        arguments.setClassLoader(NumberDetailsArgs.class.getClassLoader());
        if (arguments.containsKey("spamNumber")) {
            // The check is on the SpamNumber type, not on the stored value, so it gives the same
            // answer on every call.
            if (!Parcelable.class.isAssignableFrom(SpamNumber.class)
                    && !Serializable.class.isAssignableFrom(SpamNumber.class)) {
                ArgumentChecker.reportTypeError(SpamNumber.class.getName()
                        .concat(" must implement Parcelable or Serializable or must be an Enum."));
                args = null;
            } else {
                // Bundle.get returns an Object, hence the cast; a null value goes to the non-null
                // error branch.
                SpamNumber argNumber = (SpamNumber) arguments.get("spamNumber");
                if (argNumber != null) {
                    args.arguments.put("spamNumber", argNumber);
                } else {
                    ArgumentChecker.reportArgumentError(
                            "Argument \"spamNumber\" is marked as non-null but was passed a null value.");
                    args = null;
                }
            }
        } else {
            ArgumentChecker.reportArgumentError(
                    "Required argument \"spamNumber\" is missing and does not have an android:defaultValue");
            args = null;
        }
        spamNumber = args.getSpamNumber();
        View v = inflater.inflate(R.layout.number_details, container, false);

        ImageView personImage = v.findViewById(R.id.numberAvatar);
        TextView numberTextView = v.findViewById(R.id.numberTextView);
        TextView nameTextView = v.findViewById(R.id.nameTextView);
        LinearLayout statusBadge = v.findViewById(R.id.statusBadge);
        ImageView statusIcon = v.findViewById(R.id.statusIcon);
        menu1View = v.findViewById(R.id.menu1TextView);
        // Length counts every character, not only digits: "123" disables menu1 and dims it to 35%
        // alpha, while "1234" enables it; the enabled branch leaves alpha untouched.
        if (spamNumber.phoneNumber.length() < 4) {
            menu1View.setEnabled(false);
            menu1View.setAlpha(0.35f);
        } else {
            menu1View.setEnabled(true);
        }
        menu2View = v.findViewById(R.id.menu2TextView);
        menu3View = v.findViewById(R.id.menu3TextView);

        numberTextView.setText(spamNumber.phoneNumber);

        // Stays null when no local rule applies; otherwise holds a string resource naming the
        // rule, tested in order: allow list, blocked list, then the last recorded block reason.
        Integer blockedReasonRes = null;
        String number = spamNumber.phoneNumber;
        if (number != null && !number.isEmpty()) {
            // Any exception in these lookups is swallowed and leaves blockedReasonRes null.
            try {
                // The allow list matches entries with any value (level null), while the blocked
                // list matches only entries whose value is 0; entries valued 1 are the ones
                // resolveLevel treats as CONFIRMED.
                ConcurrentHashMap<String, Integer> whiteNums = BlacklistDatabase.whiteNumbers;
                if (whiteNums != null && !whiteNums.isEmpty()
                        && matchesNumberInList(BlacklistDatabase.whiteNumbers, number, null)) {
                    blockedReasonRes = R.string.ReasonInAllowList;
                } else if (BlacklistDatabase.blockedNumbers != null && !BlacklistDatabase.blockedNumbers.isEmpty()
                        && matchesNumberInList(BlacklistDatabase.blockedNumbers, number, 0)) {
                    blockedReasonRes = R.string.BlockedNumber;
                } else if (MainActivity.blacklistDatabase != null) {
                    String blockReason = BlacklistDatabase.getLastReason(number);
                    if ("NO_CONTACT".equals(blockReason)) {
                        blockedReasonRes = R.string.ReasonNotInContacts;
                    } else if ("UNKNOWN".equals(blockReason)) {
                        blockedReasonRes = R.string.ReasonHiddenNumber;
                    } else if ("BLACKLIST".equals(blockReason)) {
                        blockedReasonRes = R.string.BlockedNumber;
                    } else if ("WHITELIST".equals(blockReason)) {
                        blockedReasonRes = R.string.ReasonInAllowList;
                    }
                }
            } catch (Exception e) {
            }
        }

        SpamNumber.Level effectiveLevel;
        // Short-circuits: when a rule reason exists resolveLevel is skipped, and effectiveLevel is
        // compared only after its assignment in the same expression.
        isFlagged = blockedReasonRes != null
                || (effectiveLevel = resolveLevel(spamNumber)) == SpamNumber.Level.CONFIRMED
                || effectiveLevel == SpamNumber.Level.SUSPICIOUS;

        // resolveLevel is evaluated again here and at the later checks, rescanning the lists each
        // time.
        switch (resolveLevel(spamNumber)) {
            // Only this case leaves menu3 enabled; menu4 gets its listener and becomes visible
            // only when NOT_SPAM_FORM_ACTIVATED is true, otherwise it keeps its layout visibility.
            case CONFIRMED: // SPAM: escudo y texto en rojo
                if (personImage != null) {
                    personImage.setImageResource(R.mipmap.ic_launcher_round);
                    personImage.setPadding(4, 4, 4, 4);
                    personImage.clearColorFilter();
                }
                statusBadge.setBackgroundResource(R.drawable.badge_spam_background);
                statusIcon.setImageResource(R.drawable.ic_security_spam);
                statusIcon.setColorFilter(0xFFFF6347);

                nameTextView.setText(R.string.SpamConfirmedBadge);
                nameTextView.setTextColor(0xFFFF6347);

                View menu4View = v.findViewById(R.id.menu4TextView);
                if (menu4View != null && RemoteConfig.getInstance().getBoolean("NOT_SPAM_FORM_ACTIVATED")) {
                    menu4View.setVisibility(View.VISIBLE);
                    menu4View.setOnClickListener(view -> NotSpamFormFragment.showNotSpamForm(m(), spamNumber.phoneNumber, BaseFragment.currentTab == 4));
                }
                break;
            // Like the default case, this one disables menu3 and dims it to 35% alpha.
            case SUSPICIOUS: // PROBABLE SPAM: triángulo y texto en naranja
                if (personImage != null) {
                    personImage.setImageResource(R.drawable.ic_warning_triangle);
                    personImage.setColorFilter(0xFFF59E0B);
                }
                statusBadge.setBackgroundResource(R.drawable.badge_suspicious_background);
                statusIcon.setImageResource(R.drawable.ic_security_spam);
                statusIcon.setColorFilter(0xFFF59E0B);
                nameTextView.setText(R.string.SuspiciousBadge);
                nameTextView.setTextColor(0xFFF59E0B);
                menu3View.setEnabled(false);
                menu3View.setAlpha(0.35f);
                break;
            // Catches every level other than CONFIRMED and SUSPICIOUS; a number with a local rule
            // still gets the warning styling and its reason text, while one with no rule gets the
            // no-data badge.
            default: // seguro o desconocido
                if (personImage != null) {
                    personImage.setImageResource(R.drawable.ic_device_unknown);
                    personImage.setColorFilter(0xFF64748B);
                }
                menu3View.setEnabled(false);
                menu3View.setAlpha(0.35f);
                if (blockedReasonRes != null) {
                    statusBadge.setBackgroundResource(R.drawable.badge_suspicious_background);
                    statusIcon.setImageResource(R.drawable.ic_security_spam);
                    statusIcon.setColorFilter(0xFFF59E0B);
                    nameTextView.setText(blockedReasonRes);
                    nameTextView.setTextColor(0xFFF59E0B);
                } else {
                    statusBadge.setBackgroundResource(R.drawable.badge_safe_background);
                    statusIcon.setImageResource(R.drawable.ic_onboarding_check);
                    statusIcon.setColorFilter(0xFF32CD32);
                    nameTextView.setText(R.string.NoDataBadge);
                    nameTextView.setTextColor(0xFF32CD32);
                    // Con el análisis forense activo la insignia arranca oculta.
                    // lectura sin uso: solo inicializa NumberAnalysis
                    Set<?> inFlightQueries = NumberAnalysis.inFlightQueries;
                    boolean forensicActivated = false;
                    // A RemoteConfig failure counts as the flag being off, so the badge stays
                    // visible.
                    try {
                        forensicActivated = RemoteConfig.getInstance().getBoolean("FORENSIC_ANALYSIS_ACTIVATED");
                    } catch (Exception e) {
                    }
                    if (forensicActivated) {
                        // Kept so revealHiddenBadge can show it later; this is the only place the
                        // field is set.
                        hiddenBadgeLayout = statusBadge;
                        statusBadge.setVisibility(View.GONE);
                    }
                }
        }

        TextView userRuleNote = v.findViewById(R.id.userRuleNote);
        // The note appears only when both a rule reason and a known level exist, e.g. an
        // allow-listed number whose level resolves to SUSPICIOUS shows the suspicious badge plus
        // the ReasonInAllowList note.
        if (userRuleNote != null && resolveLevel(spamNumber) != SpamNumber.Level.UNKNOWN
                && blockedReasonRes != null) {
            userRuleNote.setText(blockedReasonRes);
            userRuleNote.setVisibility(View.VISIBLE);
        }

        d0();
        mrecContainer = v.findViewById(R.id.mrec_container);
        lookupSource = BaseFragment.currentTab == 4 ? "log_result" : "lookup_result";
        FrameLayout adContainer = mrecContainer;
        // The ad is requested only when every condition holds; a load exception is logged and the
        // view is returned without an ad.
        if (adContainer != null && A() && m() != null && RemoteConfig.getInstance().getBoolean("MREC_RESULT_ACTIVATION")
                && !AdUtils.shouldSkipAds(Z())) {
            try {
                AdLoader.getInstance(Y()).load(new BannerAdLoader(2, this));
            } catch (Exception e) {
                Log.w("AdStrategy", "MREC no cargado: " + e);
            }
        }

        // Local alias of the field; the tasks below are posted through it.
        Handler mainHandler = this.mainHandler;
        View analysisCard = v.findViewById(R.id.analysisCard);
        if (analysisCard != null && spamNumber != null) {
            String cardNumber = spamNumber.phoneNumber;
            boolean hasLocalRule;
            // Repeats the rule lookup above in the same order but keeps only whether some rule
            // applied; an empty number or an exception counts as no rule.
            if (cardNumber != null && !cardNumber.isEmpty()) {
                try {
                    ConcurrentHashMap<String, Integer> whiteNums = BlacklistDatabase.whiteNumbers;
                    if (whiteNums != null && !whiteNums.isEmpty()
                            && matchesNumberInList(BlacklistDatabase.whiteNumbers, cardNumber, null)) {
                        hasLocalRule = true;
                    } else if (BlacklistDatabase.blockedNumbers != null && !BlacklistDatabase.blockedNumbers.isEmpty()
                            && matchesNumberInList(BlacklistDatabase.blockedNumbers, cardNumber, 0)) {
                        hasLocalRule = true;
                    } else if (MainActivity.blacklistDatabase == null) {
                        hasLocalRule = false;
                    } else {
                        String blockReason = BlacklistDatabase.getLastReason(cardNumber);
                        hasLocalRule = "NO_CONTACT".equals(blockReason) || "UNKNOWN".equals(blockReason)
                                || "BLACKLIST".equals(blockReason) || "WHITELIST".equals(blockReason);
                    }
                } catch (Exception e) {
                    hasLocalRule = false;
                }
            } else {
                hasLocalRule = false;
            }
            // número con regla local: se oculta la segunda opción del menú
            if (hasLocalRule) {
                View menu2Hide = v.findViewById(R.id.menu2TextView);
                if (menu2Hide != null) {
                    menu2Hide.setVisibility(View.GONE);
                }
                // sin nivel de spam conocido no se muestra el análisis
                if (resolveLevel(spamNumber) == SpamNumber.Level.UNKNOWN) {
                    analysisCard.setVisibility(View.GONE);
                    // Returning here skips the analysis timers and both NumberAnalysis lookups, so
                    // no analysis is requested for this number.
                    return v;
                }
            }

            String geminiLine = null;
            try {
                // If preparing or reading the line fails, geminiLine stays null and is still
                // passed to both lookups.
                AnalysisEngine.prepare(m(), p());
                geminiLine = AnalysisEngine.getLine();
            } catch (Exception e) {
            }

            View analysisLoading = v.findViewById(R.id.analysisLoading);
            // lectura sin uso: solo inicializa NumberAnalysis
            Set<?> inFlightQueries = NumberAnalysis.inFlightQueries;
            boolean forensicActivated = false;
            try {
                forensicActivated = RemoteConfig.getInstance().getBoolean("FORENSIC_ANALYSIS_ACTIVATED");
            } catch (Exception e) {
            }
            // The loading state needs both the flag and the analysisLoading view; without them the
            // card keeps its layout state while the lookups still run.
            if (forensicActivated && analysisLoading != null) {
                // findViewById is used on these four ids without a null check, so each must exist
                // in number_details.
                int[] deferredPlayersIds = new int[]{
                        R.id.analysisCaller, R.id.analysisCategory,
                        R.id.analysisSummary, R.id.analysisEvidenceLabel};
                int i = 0;
                while (i < 4) {
                    v.findViewById(deferredPlayersIds[i]).setVisibility(View.GONE);
                    i = i + 1;
                }
                analysisLoading.setVisibility(View.VISIBLE);
                analysisCard.setVisibility(View.VISIBLE);
                NumberDetails holder = this;
                TextView loadingText = v.findViewById(R.id.analysisLoadingText);
                if (loadingText != null) {
                    // Removing any earlier timeout first keeps at most one pending, and storing
                    // the new task lets cancelAnalysisTimeout remove it.
                    holder.cancelAnalysisTimeout();
                    loadingText.setText(analysisStepLabels[0]);
                    AnalysisTimeoutTask analysisTimeoutTask = new AnalysisTimeoutTask(holder, loadingText);
                    holder.analysisTimeoutTask = analysisTimeoutTask;
                    mainHandler.postDelayed(analysisTimeoutTask, 3200L);
                }
                // Fires after 60500 ms with the loading view, root view and card; L removes it if
                // it has not yet run.
                AnalysisDelayedReveal analysisDelayedReveal =
                        new AnalysisDelayedReveal(this, analysisLoading, v, analysisCard, (byte) 1);
                this.analysisDelayedReveal = analysisDelayedReveal;
                mainHandler.postDelayed(analysisDelayedReveal, 60500L);
            }
            // Both lookups go out for the same number, tagged "fast" and "deep"; only the deep
            // callback also receives the root view and analysis card.
            NumberAnalysis.lookup(p(), spamNumber.phoneNumber, geminiLine,
                    "fast", new CallbackWrapper(this, (byte) 17));
            NumberAnalysis.lookup(p(), spamNumber.phoneNumber, geminiLine,
                    "deep", new MultiTaskCallback(this, v, analysisCard, (byte) 11));
        }
        return v;
    }

    /**
     * Navigates with the given options only when the controller found from anchorView is currently
     * on NumberDetailsFragment; otherwise it does nothing, and any failure is logged as a warning.
     */
    public static void navigateToNumberDetails(View anchorView, NavDirections options) {
        try {
            NavController navigator = NavigationHelper.findController(anchorView);
            NavDestination destination = navigator.getCurrentDestination();
            if (destination != null
                    && destination.getId() == R.id.NumberDetailsFragment) {
                navigator.navigate(options);
            }
        } catch (Exception e) {
            Log.w("Lookup", "no se ha podido navegar desde la ficha del numero: " + e);
        }
    }

    public final void revealHiddenBadge() {
        // Does nothing for a flagged number or when J never hid the badge.
        if (isFlagged || hiddenBadgeLayout == null) {
            return;
        }
        hiddenBadgeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Calling it again with no task pending does nothing.
     */
    public final void cancelAnalysisTimeout() {
        AnalysisTimeoutTask it = analysisTimeoutTask;
        if (it != null) {
            mainHandler.removeCallbacks(it);
            analysisTimeoutTask = null;
        }
    }

    /**
     * Pauses the ad when one is held, then sets Y.
     */
    @Override
    public final void Q() {
        AdView ad = adController;
        if (ad != null) {
            ad.pause();
        }
        Y = true;
    }

    /**
     * Sets Y before resuming the held ad.
     */
    @Override
    public final void R() {
        Y = true;
        AdView ad = adController;
        if (ad != null) {
            ad.resume();
        }
    }

    /**
     * Removing the delayed reveal stops it from touching the views after this point; the ad is
     * destroyed and both ad references are dropped before Y is set.
     */
    @Override
    public final void L() {
        AnalysisDelayedReveal adr = analysisDelayedReveal;
        if (adr != null) {
            mainHandler.removeCallbacks(adr);
        }
        cancelAnalysisTimeout();
        AdView ad = adController;
        if (ad != null) {
            ad.destroy();
            adController = null;
        }
        mrecContainer = null;
        Y = true;
    }

    /**
     * Hands the toolbar to m().x, configures m().p(), tints the navigation icon white when
     * present, then wires menu1 to ClickHandler (report spam) and menu2 and menu3 to ActionClickListener
     * tagged 0 and 1.
     */
    @Override
    public final void V(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        m().x(toolbar);
        m().p().show();
        m().p().setDisplayHomeAsUpEnabled(true);
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setTint(0xFFFFFFFF);
        }
        menu1View.setOnClickListener(new ClickHandler(4, this));
        menu2View.setOnClickListener(new ActionClickListener(this, view, (byte) 0));
        menu3View.setOnClickListener(new ActionClickListener(this, view, (byte) 1));
    }

    /**
     * Returns false for any item but home; for home it tries to navigate up from a0, logs a
     * failure, and still returns true even when a0 is null.
     */
    @Override
    public final boolean P(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return false;
        }
        View view = a0;
        if (view != null) {
            try {
                NavigationHelper.findController(view).navigateUp();
            } catch (Exception e) {
                Log.w("Lookup", "no se ha podido volver atras: " + e);
            }
        }
        return true;
    }

    /**
     * An explicit level on the SpamNumber wins; otherwise a blocked-list entry valued 1 gives
     * CONFIRMED, then any suspiciousScores entry gives SUSPICIOUS, else UNKNOWN. A null
     * phoneNumber throws inside digitsOnly, and the catch turns that into UNKNOWN.
     */
    public static SpamNumber.Level resolveLevel(SpamNumber spamNumber) {
        SpamNumber.Level overrideLevel = spamNumber.getLevel();
        if (overrideLevel != SpamNumber.Level.UNKNOWN) {
            return overrideLevel;
        }
        try {
            String phoneNumber = spamNumber.phoneNumber;
            ConcurrentHashMap<String, Integer> bl = BlacklistDatabase.blockedNumbers;
            if (bl != null && matchesNumberInList(BlacklistDatabase.blockedNumbers, phoneNumber, 1)) {
                return SpamNumber.Level.CONFIRMED;
            }
            Map<String, Integer> ss = BlacklistDatabase.suspiciousScores;
            if (ss != null && !ss.isEmpty()
                    && matchesNumberInList(BlacklistDatabase.suspiciousScores, phoneNumber, null)) {
                return SpamNumber.Level.SUSPICIOUS;
            }
        } catch (Exception e) {
        }
        return overrideLevel;
    }

    /**
     * Keeps only ASCII 0 to 9 in order, e.g. "+34 600-12-34" becomes "346001234"; the result can
     * be empty, and null input throws.
     */
    public static String digitsOnly(String value) {
        StringBuilder digits = new StringBuilder(value.length());
        int i = 0;
        while (i < value.length()) {
            char c = value.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
            i++;
        }
        return digits.toString();
    }

    /**
     * Scans entries linearly and returns on the first match; a null level accepts any value,
     * otherwise the entry value must equal level. Keys and input are reduced to digits, and empty
     * ones never match.
     */
    public static boolean matchesNumberInList(AbstractMap<String, Integer> map, String a, Integer level) {
        String an = digitsOnly(a);
        if (an.isEmpty()) {
            return false;
        }
        // Suffix matching needs at least 9 digits on both sides; shorter numbers match only
        // exactly.
        boolean allowSuffix = an.length() >= 9;
        for (Map.Entry<String, Integer> e : map.entrySet()) {
            if (e.getKey() == null) {
                continue;
            }
            if (level != null && (e.getValue() == null || !e.getValue().equals(level))) {
                continue;
            }
            String en = digitsOnly(e.getKey());
            if (en.isEmpty()) {
                continue;
            }

            // Equal last 8 digits imply equal last 7, so a match means exact equality or, with
            // both at 9+ digits, the same last 7: "34612345678" and "702345678" match on "2345678"
            // although their last 8 differ.
            boolean eightMatch = en.equals(an) || (allowSuffix && en.length() >= 9
                    && lastDigits(8, en).equals(lastDigits(8, an)));
            boolean sevenMatch = en.equals(an) || (allowSuffix && en.length() >= 9
                    && lastDigits(7, en).equals(lastDigits(7, an)));
            boolean match = eightMatch || sevenMatch;
            if (match) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the whole string when it is shorter than count, e.g. lastDigits(7, "12345") is
     * "12345", while lastDigits(7, "346001234") is "6001234".
     */
    public static String lastDigits(int count, String number) {
        boolean mLengthIsInvalid = number.length() < count;
        if (mLengthIsInvalid) {
            return number;
        }
        return number.substring(number.length() - count);
    }

    /**
     * Logs SUSPICIOUS_FEEDBACK with the verdict, surface "lookup" and the analysis source; nothing
     * is sent when MainActivity.analytics is null, and any exception, including one from a null
     * analysis, is swallowed.
     */
    public static void sendSuspiciousFeedback(String verdict, NumberAnalysis analysis) {
        try {
            if (MainActivity.analytics != null) {
                Bundle params = new Bundle();
                params.putString("verdict", verdict);
                params.putString("surface", "lookup");
                params.putString("source", analysis.source);
                MainActivity.analytics.logEvent("SUSPICIOUS_FEEDBACK", params);
            }
        } catch (Exception e) {
        }
    }

}
