/*
 * Runs a subscription paywall screen. It reads cached product offers, stored as JSON strings in
 * the "SubscriptionSettings" preferences, into parallel per-plan arrays. From those it draws three
 * plan radio buttons, trial buttons and one shared hint line, and it switches among loading, error
 * and premium layouts. Data arrives either from stored prefs in V() or through the productReceiver
 * broadcast, and both paths end in loadSubscriptionData, which refills priceTable, trialAvailable,
 * trialDays and purchaseTokens before redrawing. Index 0, 1 and 2 of every per-plan array always
 * refers to the same plan. A pending onboarding flag makes performAutoClick wait until tokens and
 * billing are ready, then press the subscribe button once.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.ui.ActionClickListener2;
import app.ui.DeferredActionRunnable;
import app.ui.ListUpdateTask;
import app.ui.PostViewTask;
import app.ui.RadioSelectionListener;
import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import obvovia.brivivan.ReminderHelper;

public class SubscriptionFragment extends androidx.fragment.app.b {

    /**
     * Static, so it is shared by every instance; it is assigned in G() when m() is non-null and
     * read by setLayout for the premium-since date and trial data.
     */
    public static SharedPreferences prefs ; //prefs con los datos de suscripcion

    public View trialButtonsLayout;
    public View subscriptionLayout;

    public Button trialButton1;
    public Button trialButton2;
    public Button trialButton3;

    public TextView trialTextView;

    /**
     * The three plan radio buttons, indexed like every per-plan array below; updateOptionButton
     * writes its label into the entry given by order.
     */
    public final RadioButton[] optionButtons = new RadioButton[3];
    public Button subscribeButton;
    public RadioGroup optionsGroup;
    public BillingManager billing;

    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    // Oferta: resultado porcentaje + aviso tachones
    public View loadingOverlay;
    public View ofertaLayout;

    public TextView ofertaResultText;

    public View billingErrorLayout;

    public ImageView recommendedMedal;
    /**
     * Per-plan flags set by the trial pass of loadSubscriptionData; hasFreeTrial reads the entry
     * at selectedOption.
     */
    public boolean[] trialAvailable = {false, false, false};
    /**
     * Per-plan offer token, set once loadSubscriptionData finds a base or trial offer for that
     * plan, and a trial token overwrites the base one. performAutoClick waits while the selected
     * entry is null, and all three null means the error layout.
     */
    public String[] purchaseTokens = {null, null, null};
    /**
     * Trial length in days, as text, per plan; loadSubscriptionData resets each entry to "0" and
     * fills it from the offer's trialDays.
     */
    public String[] trialDays = {"7", "30", "30"};
    /**
     * Short trial captions that updateOptionButton uses when the long row-4 caption does not fit
     * on one line.
     */
    public String[] trialDaysShort = {"", "", ""};
    /**
     * One flag per plan so that updateOptionButton posts at most one retry while the button still
     * has no width; loadSubscriptionData clears all three.
     */
    public final boolean[] retryScheduled = {false, false, false};
    public TextView ofertaNoticeText;
    /**
     * Timer shared by successive startPollingTimer calls; K() cancels it and drops the reference
     * so the next call makes a new one.
     */
    public Timer pollTimer;
    public PostViewTask retryTask;
    public String[][] priceTable = {{"1", "12", "3"}, {"MONTH", "MONTHS", "MONTHS"}, {"N/A", "N/A", "N/A"}, {"€", "€", "€"}, {"", "", ""}, {"", "", ""}};
    // índices: 0 -> P1M, 1 -> P3M, 2 -> P1Y
    public int selectedOption = 2;
    /**
     * titles, messages and icons are parallel lists filled by showBillingError and handed to
     * ListUpdateTask; they are cleared before each fill so that their indexes line up.
     */
    public final ArrayList titles = new ArrayList();
    /**
     * Rows by index: 0 plan length, 1 unit word, 2 price in units, 3 currency symbol, 4 per-month
     * or trial caption, 5 store-formatted price. Columns are the plan index, and
     * loadSubscriptionData replaces the whole table before parsing.
     */
    public final ArrayList messages = new ArrayList();
    public final ArrayList icons = new ArrayList();
    /**
     * Filled in loadSubscriptionData from the parsed prices; an empty or null entry makes
     * updateOptionButton append no badge.
     */
    public final String[] savingsLabels = {"", "", ""}; // 1 -> 3 meses, 2 -> anual (positive %)
    /**
     * True once loadSubscriptionData has run, so R() reloads the data instead of showing the
     * loading state; refreshPremiumLayout sets it back to false.
     */
    public boolean subscriptionDataLoaded = false ;
    public boolean premiumRefreshPending = false;
    /**
     * Guards the one-time slogan warning in showBillingError; L() resets it so the warning can
     * appear again.
     */
    public boolean errorShown = false;
    /**
     * Selects the error branch in setLayout; showBillingError sets it, and it is cleared whenever
     * loadSubscriptionData or refreshPremiumLayout starts over.
     */
    public boolean billingError = false;
    /**
     * Makes performAutoClick reach its final outcome at most once per instance.
     */
    public boolean autoClickDone = false;
    /**
     * Start of the auto-click wait window, set in V() when a pending trial is restored. If it is
     * left at 0, the elapsed time in performAutoClick is past 30 seconds at once, so the pending
     * flag is simply cleared.
     */
    public long pendingStartTime = 0;
    /**
     * Registered in T() and unregistered in U() for the products-ready and premium-changed
     * actions.
     */
    public final TaggedReceiver productReceiver = new TaggedReceiver(this, (byte) 3);
    /**
     * Lets only one background offer lookup start, because compareAndSet succeeds only while the
     * flag is still false.
     */
    public final AtomicBoolean offerLoading = new AtomicBoolean(false);
    /**
     * Set by ActionRunnable(28) once remote config is ready, so that initialize and the slogan
     * setup run once per fragment.
     */
    public boolean initialized = false;
    public boolean slogansSet = false;

    public SubscriptionFragment(){
        Log.v("Billing","Subscription constructor");
    }

    /**
     * Truncates to two decimals rather than rounding, then joins the integer part to the fraction
     * text. For 11.99 / 3 = 3.9966: intPart is 3, decimalPart is (int)99.66 / 100 = 0.99,
     * String.format gives "0.99", and substring(1) drops the leading zero, so the result is
     * "3.99". String.format uses the default locale, so the separator may be a comma.
     */
    public static String formatPrice(double price) {
        long intPart = (long) (price + 1e-9); // Extrae la parte entera
        double decimalPart = (int)((price - intPart) * 100 + 1e-6) /100.0 ; // Extrae los decimales
        return intPart + String.format("%.2f", decimalPart).substring(1);
    }

    /**
     * Runs the task inline when already on the main looper's thread and otherwise posts it there,
     * so callers on any thread can reach views; a posted task runs after this method returns.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (android.os.Looper. myLooper() == android.os.Looper.getMainLooper()) {
            runnable.run();
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * The label follows hasFreeTrial, so callers must set selectedOption and trialAvailable before
     * calling this.
     */
    public final void updateSubscribeLabel() {
        // Actualiza el texto del botón principal según si la opción seleccionada
        // tiene prueba (Free Trial) o es una suscripción directa (Continue Subscription).
        if (subscribeButton == null) return;
        Log.v("Billing", "CTA optionSelected=" + selectedOption + " hasFreeTrial=" + hasFreeTrial());

        if (hasFreeTrial()) {
            subscribeButton.setText(R.string.start_free_trial);
        } else {
            subscribeButton.setText(R.string.continue_and_subscribe);
        }
    }


    /**
     * Stores the static prefs from m() when it is present, and obtains the BillingManager instance
     * that runBillingProcess later uses.
     */
    @Override
    public final void G(Bundle savedInstanceState) {
        super.G(savedInstanceState);

        Log.v("Billing","onCreate");

        if (this.m() != null) {
            prefs = this.m().getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);
        }

        BaseBundle args = this.f;
        if (args != null) {
            args.getString("param1");
            this.f.getString("param2");
        }

        if (this.v instanceof BaseFragment) {
            WeakReference cf = BaseFragment.currentFragment;
        }

        billing = BillingManager.getInstance(this.m());
    }

    /**
     * Inflates fragment_subscription and caches every view the other methods touch. The
     * cancel-subscription link gets ActionClickListener2 action 0 here, while the other click handlers are
     * attached later in V().
     */
    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
    // Inflate the layout for this fragment

    View view = inflater.inflate( R.layout.fragment_subscription, container, false);
    trialTextView = view.findViewById(R.id.trialTextView);
    trialButton1 = view.findViewById(R.id.freeTrialButton1);
    trialButton2 = view.findViewById(R.id.freeTrialButton2);
    trialButton3 = view.findViewById(R.id.freeTrialButton3);
    subscribeButton = view.findViewById(R.id.continueAndSubscribeButton);
    trialButtonsLayout = view.findViewById(R.id.trialButtonsLayout);
    subscriptionLayout = view.findViewById(R.id.subscriptionLayout);
    billingErrorLayout = view.findViewById(R.id.billingErrorLayout);
    // Oferta y su aviso de tachones
    ofertaLayout = view.findViewById(R.id.ofertaLayout);
    ofertaResultText = view.findViewById(R.id.ofertaResultado);
    ofertaNoticeText = view.findViewById(R.id.ofertaAviso);
    recommendedMedal = view.findViewById(R.id.recommendedMedal);

    optionButtons[0] = view.findViewById(R.id.option1);
    optionButtons[1] = view.findViewById(R.id.option2);
    optionButtons[2] = view.findViewById(R.id.option3);
    optionsGroup = view.findViewById(R.id.subscriptionOptions);

    viewPager = view.findViewById(R.id.viewPager);
    tabLayout = view.findViewById(R.id.tab_layout);

    loadingOverlay = view.findViewById(R.id.loadingOverlay);

    TextView cancelSubscriptionLink = view.findViewById(R.id.CancelSubscriptionLink);
    cancelSubscriptionLink.setOnClickListener(new ActionClickListener2(this, 0));
    return view;
}

    /**
     * Cancels the periodic task and the Timer. A cancelled Timer rejects new schedules, so
     * pollTimer is set to null to let startPollingTimer build a fresh one.
     */
    @Override
    public final void K() {
        try {
            if (retryTask != null) { try { retryTask.cancel(); } catch (Exception ignored) {} retryTask = null; }
            if (pollTimer != null) { pollTimer.cancel(); pollTimer = null; }
        } catch (Exception ignored) {}
        Y = true;
    }

    /**
     * Cancels only the retry task and leaves pollTimer alive; it also resets premiumRefreshPending
     * and errorShown.
     */
    @Override
    public final void L() {
        if (retryTask != null) { try { retryTask.cancel(); } catch (Exception ignored) {} retryTask = null; }
        premiumRefreshPending = false;
        errorShown = false; // Permitir reintentar error al volver a entrar
        Y = true;
    }

    /**
     * With data already loaded it renders again from prefs. Otherwise it shows the loading or
     * premium layout and, for a pending trial onboarding, sets BillingManager.launching, starts
     * the billing query and begins the auto-click wait.
     */
    @Override
    public final void R(){
        Y = true;

        Log.v("Billing","onResume");

        if (subscriptionDataLoaded){
            loadSubscriptionData();
        }
        else{
            setLayout();
            if (isPendingTrial()) {
                BillingManager.launching = true;
                runBillingProcess();
                performAutoClick();
            }
        }
    }

    /**
     * Registers productReceiver on the application context for both billing actions; U() undoes
     * it, and each registration needs that matching unregister. Exceptions are swallowed, so a
     * failure here only means no broadcasts arrive.
     */
    @Override
    public final void T() { //Called when the Fragment is visible to the user.
        Y = true;
        Log.v("Billing","Subscription onStart");
        try {
            android.content.Context appCtx = Z().getApplicationContext();
            IntentFilter iface = new IntentFilter("obvovia.brivivan.ACTION_BILLING_PRODUCTS_READY");
            iface.addAction("obvovia.brivivan.ACTION_PREMIUM_STATUS_CHANGED");
            LocalBroadcastManager.getInstance(appCtx).registerReceiver(productReceiver, iface);
        } catch (Exception e){
            //nothing
        }

    }

    /**
     * Unregisters from the same application context used in T(); any failure is ignored.
     */
    @Override
    public final void U() { //Called when the Fragment is no longer visible to the user.
        Y = true;
        Log.v("Billing","Subscription onStop");
        try { LocalBroadcastManager.getInstance(Z().getApplicationContext()).unregisterReceiver(productReceiver); } catch (Exception e){
            //nothing
        }
    }

    @Override
    public final void V(View view, Bundle savedInstanceState) {
        //La creación de la interfaz de usuario del fragment ha terminado
        Log.v("Billing","onViewCreated");

        // Restaurar estado si venimos de un pendingTrialOnboarding
        if (isPendingTrial() && !AdUtils.isPremium(Z())) {
            // Shows the spinner and starts the clock that performAutoClick measures against;
            // premium users skip this because they have nothing to buy.
            if (loadingOverlay != null) loadingOverlay.setVisibility(View.VISIBLE);
            pendingStartTime = System.currentTimeMillis();
        }

        // The activity's monitor is held while this fragment's ObjectWrapper is published as
        // updateCallback and while busy and dialogPending are read.
        if (m() instanceof MainActivity) {
            MainActivity m = (MainActivity) m();
            ObjectWrapper c = new ObjectWrapper(this);
            synchronized (m){
              m.updateCallback = c;
              // If the activity is already busy, ActionRunnable tag 28 runs on the main thread;
              // otherwise a pending dialog is served through the callback just stored.
              if (m.busy && c != null){
                  Log.v("Billing","onRemoteConfigCompleted");
                  runOnMainThread(new ActionRunnable(c, (byte)28));
              } else if (m.dialogPending) {
                  ObjectWrapper cc = m.updateCallback;
                  if (cc != null) { cc.onRemoteConfigFailed(); }
              }
            }
        }

        // Runs before any data exists, so the first state shown is loading, premium or error.
        setLayout();

        //enlaces para ver terminos de uso y politica de privacidad
        View termsLink = view.findViewById(R.id.subscriptionTermsLink);
        View privacyLink = view.findViewById(R.id.subscriptionPrivacyLink);

        if (termsLink != null) {
            termsLink.setOnClickListener(new ActionClickListener2(this, 1));
        }

        if (privacyLink != null) {
            privacyLink.setOnClickListener(new ActionClickListener2(this, 2));
        }

        // ActionClickListener2 action 3 handles the subscribe button; performAutoClick reaches it through
        // performClick.
        subscribeButton.setOnClickListener(new ActionClickListener2(this, 3));

        // Si ya hay datos de subscripcion guardados, los cargamos
        try {
            // Either cached key is enough to draw from prefs at once instead of waiting for the
            // products-ready broadcast; any failure leaves the loading layout.
            SharedPreferences safePrefs = Z().getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);
            if (safePrefs.contains("monthly-premium2_P1M") || safePrefs.contains("yearly-premium_P1Y")) {
                loadSubscriptionData();
            }
        } catch (Exception e) {
            //nothing
        }

    }

    /**
     * Removes the onboarding flag from the preferences file named by PreferencesHelper.prefsName
     * and clears MainActivity.pendingTrialOnboarding, so isPendingTrial and the activity agree
     * afterwards. It does nothing when A() is false.
     */
    public final void clearPendingTrialFlag() {
        if (A()) {
            Context ctx = Z();
            SharedPreferences p = ctx.getSharedPreferences(PreferencesHelper.prefsName(ctx), Context.MODE_PRIVATE);
            p.edit().remove("pending_trial_onboarding").apply();
            if (m() instanceof MainActivity) {
                ((MainActivity) m()).pendingTrialOnboarding = false;
            }
        }
    }

    /**
     * A null or non-numeric trialDays becomes 0 before AdAnalytics.fetchStrings is called. A
     * non-empty result is joined one hint per line and sets BillingManager.trialExplained; null tells
     * callers to build their own text.
     */
    public final String formatTrialHint(String formattedPrice, String trialDays) {
        if (p() == null) return null;
        int trialDaysLength = 0;
        if (trialDays != null) {
            try {trialDaysLength = Integer.parseInt(trialDays.trim());} catch (NumberFormatException ignored) {}
        }
        String [] hintsArray = (String[]) AdAnalytics.fetchStrings(trialDaysLength, p(), formattedPrice).first;
        if ( hintsArray.length > 0){
            BillingManager.trialExplained = true;
            return TextUtils.join("\n", hintsArray);
        }
        return null;
    }

    /** First load once remote config is ready: a non-premium user gets the products queried. */
    public final void initialize() {
        if (A() && !AdUtils.isPremium(Z())) {
            runBillingProcess();
        }
    }

    /**
     * Both paths pass a callback tagged 24: when billing is already available the products are
     * queried directly, otherwise a connection is started first.
     */
    public final void runBillingProcess() {
        Log.v("Billing", "executeBillingProcess");
        if (BillingManager.isBillingSupported(BillingManager.billingClient)){
            billing.queryProducts(new TypedDispatcher( this,  (byte)24));
        } else {
            billing.connect(new TaggedDelegate(this, (byte)24));
        }
    }

    /**
     * Shows or hides one plan's trial button and rewrites the single shared trialTextView, so when
     * several calls run the last one decides the hint; loadSubscriptionData therefore repeats the
     * call for the selected plan.
     */
    public final void updateTrialButton(int order, boolean isVisible, String trialDays, String formattedPriceInUnits, String currency, String formattedPrice) {
        if (a0 == null){
            //se debe de haber cerrado el fragmento
            return;
        }
        Button button = null;

        switch (order)  {
            case 0: button = a0.findViewById(R.id.freeTrialButton1);break;
            case 1: button = a0.findViewById(R.id.freeTrialButton2);break;
            case 2: button = a0.findViewById(R.id.freeTrialButton3);break;
            // Any order outside 0..2 is rejected, and the method returns before a null button is
            // used.
            default:ArgumentChecker.reject("Invalid button order: " + order); return;
        }

        TextView textView = trialTextView;

        if (isVisible){
            textView.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            button.setText(v(R.string.FreeTrial));
            Log.v("Billing", "Showing trial button for index " + order + " trialDays: " + trialDays);
            trialDays.replaceAll("[^0-9]", "");

            String hint = formatTrialHint(formattedPrice, trialDays);
            // Without a hint, the text is built from the days, price and currency, for example "7
            // <middleTextInTrial> 4,99 €. <cancelAnytime>".
            trialTextView.setText(hint == null ? (trialDays + " " + v(R.string.middleTextInTrial) + " " + formattedPriceInUnits + " " + currency + ". " + v(R.string.cancelAnytime) ) : hint);
        }
        else{
            textView.setVisibility(View.VISIBLE);
            // Passing null days makes formatTrialHint request hints for 0 trial days.
            String hint = formatTrialHint(formattedPrice, null);
            trialTextView.setText(hint == null ? v(R.string.cancelAnytime) : hint);
            button.setVisibility(View.GONE);
        }

        // Only the selected plan touches subscribeButton; without billing, that plan's trial
        // button is hidden and the button shows the Billing_issue text.
        if (order==selectedOption){
            if (!BillingManager.isBillingSupported(BillingManager.billingClient)){
                button.setVisibility(View.GONE);
                subscribeButton.setText(R.string.Billing_issue);
                subscribeButton.setVisibility(View.VISIBLE);
            }
            else{
                subscribeButton.setVisibility(View.VISIBLE);
                updateSubscribeLabel();
            }
        }

    }
    /**
     * Builds the four-part radio label: title (text1, 1.6x bold), unit (text2), price with
     * currency (1.2x bold) and a 0.8x caption (text5). Colours are light or muted depending on
     * checked, and the plan's savings badge is appended if it has one.
     */
    public final void updateOptionButton(int order, String text1,  String text2,  String text3,  String text4,  String text5, boolean checked) {
        Log.v("Billing", "text1: " + text1 + " text2: " + text2 + " text3: " + text3 + " text4: " + text4 + " text5: " + text5);

        // Construir cada bloque con su estilo para ajustar la jerarquía visual
        SpannableString spanTitle = new SpannableString(text1 + "\n");
        spanTitle.setSpan(new RelativeSizeSpan(1.6f), 0, spanTitle.length(), 0);
        spanTitle.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spanTitle.length(), 0);
        spanTitle.setSpan(new ForegroundColorSpan(Color.parseColor(checked ? "#F8FAFC" : "#94A3B8")), 0, spanTitle.length(), 0);

        SpannableString spanText2 = new SpannableString(text2 + "\n\n");
        spanText2.setSpan(new ForegroundColorSpan(Color.parseColor(checked ? "#F8FAFC" : "#94A3B8")), 0, spanText2.length(), 0);

        SpannableString spanPrice = new SpannableString(text3 + " " + text4 + "\n");
        spanPrice.setSpan(new RelativeSizeSpan(1.2f), 0, spanPrice.length(), 0);
        spanPrice.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spanPrice.length(), 0);
        spanPrice.setSpan(new ForegroundColorSpan(Color.parseColor(checked ? "#C084FC" : "#94A3B8")), 0, spanPrice.length(), 0);

        // Auto-selección: usar versión corta si text5 no cabe en una línea
        String effectiveText5 = text5;
        if (order >= 0 && order < optionButtons.length) {
            RadioButton targetButton = optionButtons[order];
            String text5Short = (order < trialDaysShort.length) ? trialDaysShort[order] : null;
            if (targetButton != null && text5 != null && !text5.isEmpty() && text5Short != null && !text5Short.isEmpty()) {
                // Example: a 300 px button with 20 px compound padding on each side at density 2
                // gives hPadding 16 and available 300 - 40 - 32 = 228 px.
                int hPadding = Math.round(8 * u().getDisplayMetrics().density);
                int available = targetButton.getWidth() - targetButton.getCompoundPaddingLeft() - targetButton.getCompoundPaddingRight() - (hPadding << 1);
                // Zero or less means the button is not laid out yet. One OptionPostRunnable per
                // plan is posted, guarded by retryScheduled, so the measurement is not queued over
                // and over.
                if (available <= 0) {
                    if (!retryScheduled[order]) {
                        retryScheduled[order] = true;
                        targetButton.post(new OptionPostRunnable(this, order, (byte) 0));
                    }
                } else {
                    TextPaint paint = new TextPaint(targetButton.getPaint());
                    // Measured at 0.8 of the text size to match the RelativeSizeSpan later applied
                    // to the caption.
                    paint.setTextSize(targetButton.getTextSize() * 0.8f);
                    if (!(paint.measureText(text5) <= available)) {
                        effectiveText5 = text5Short;
                    }
                }
            }
        }

        SpannableString spanText5 = new SpannableString(effectiveText5 + "\n");
        spanText5.setSpan(new RelativeSizeSpan(0.8f), 0, spanText5.length(), 0);
        spanText5.setSpan(new ForegroundColorSpan(Color.parseColor(checked ? "#F8FAFC" : "#94A3B8")), 0, spanText5.length(), 0);

        CharSequence multiline = TextUtils.concat(
                spanTitle,
                spanText2,
                spanPrice,
                spanText5
        );

        // The index check keeps an invalid order from reading past savingsLabels.
        String savingsText = (order >= 0 && order < savingsLabels.length) ? savingsLabels[order] : "";
        if (savingsText != null && !savingsText.isEmpty()) {
            SpannableString spanSavings = new SpannableString(savingsText);
            spanSavings.setSpan(new RelativeSizeSpan(0.75f), 0, spanSavings.length(), 0);
            spanSavings.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, spanSavings.length(), 0);
            spanSavings.setSpan(new ForegroundColorSpan(0xFF4ADE80), 0, spanSavings.length(), 0);
            multiline = TextUtils.concat(multiline, spanSavings);
        }

        optionButtons[order].setText(multiline);
        optionButtons[order].setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds all per-plan state from the offers cached in "SubscriptionSettings" and redraws the
     * paywall; premium users go straight to refreshPremiumLayout. Defaults are reset first so that
     * tokens or trials from an earlier run cannot survive.
     */
    public final void loadSubscriptionData() {
        Log.v("Billing","getSubscriptionData");

        if (A() && AdUtils.isPremium(Z())) {
            // Ya es premium — mostrar UI premium y no continuar con datos de suscripcion
            refreshPremiumLayout(true);
            return;
        }

        billingError = false;

        // Default prices shown when no offer overrides them; here the columns run 1, 3 and 12
        // months.
        priceTable = new String[][]{{"1", "3", "12"}, {"MONTH", "MONTHS", "MONTHS"}, {"4,99", "11,99", "29,99"}, {"€", "€", "€"}, {"", "", ""}, {"", "", ""}};
        trialAvailable = new boolean[]{false, false, false};
        trialDays = new String[]{"0", "0", "0"};
        trialDaysShort = new String[]{"", "", ""};
        retryScheduled[2] = false; retryScheduled[1] = false; retryScheduled[0] = false;
        purchaseTokens = new String[]{null, null, null};
        subscribeButton.setVisibility(View.VISIBLE);

        // Set before parsing, so R() reloads through this method even when parsing ends in the
        // error layout.
        subscriptionDataLoaded = true;
        if (m() != null) {
            SharedPreferences prefs = m().getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE); //prefs con los datos de suscripcion
            String mBasePlan = MainActivity.remoteConfig.getString("MonthlyBasePlanId");
            String yBasePlan = MainActivity.remoteConfig.getString("yearlyBasePlanId");
            // Obtener todas las claves SharedPreferences
            Map<String, ?> allEntries = prefs.getAll();

            // Procesar las entradas de SharedPreferences
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                String key = entry.getKey();
                try {
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        // Each String value is a JSON offer. A value that is not JSON, or that
                        // lacks token, priceInUnits or symbolCurrency, throws and is skipped by
                        // the catch, keeping whatever fields were already set for that plan.
                        JSONObject offer = new JSONObject((String) value);

                        // Filtrar: ignorar trials, solo queremos precios base
                        if (offer.optBoolean("trial", false)) continue;

                        if (key.contains("_P1M")) {
                            purchaseTokens[0] = offer.getString("token");
                            priceTable[2][0] = offer.getString("priceInUnits");
                            priceTable[3][0] = offer.getString("symbolCurrency");
                            priceTable[5][0] = offer.optString("formattedPrice", "");
                        } else if (key.contains("_P3M")) {
                            purchaseTokens[1] = offer.getString("token");
                            priceTable[2][1] = offer.getString("priceInUnits");
                            priceTable[3][1] = offer.getString("symbolCurrency");
                            priceTable[5][1] = offer.optString("formattedPrice", "");
                            // Per-month price: 11.99 / 3 through formatPrice gives "3.99 €/m". A
                            // comma decimal such as "11,99" makes Double.valueOf throw, which
                            // leaves row 4 unchanged after the token and price were stored.
                            priceTable[4][1] = formatPrice(Double.valueOf(priceTable[2][1])/3) +" " + priceTable[3][1] + "/m";
                        } else if (key.contains("_P1Y")) {
                            purchaseTokens[2] = offer.getString("token");
                            priceTable[2][2] = offer.getString("priceInUnits");
                            priceTable[3][2] = offer.getString("symbolCurrency");
                            priceTable[5][2] = offer.optString("formattedPrice", "");
                            // For example, 29.99 / 12 = 2.499 gives "2.49 €/m".
                            priceTable[4][2] = formatPrice(Double.valueOf(priceTable[2][2])/12)+" " + priceTable[3][2] + "/m";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Procesar las ofertas con periodo de prueba
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                String key = entry.getKey();
                try {
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        JSONObject offer = new JSONObject((String) value);

                        if (offer.optBoolean("trial", false)) {
                            Log.v("Billing", "Trial found for key: " + key + " trialDays: " + offer.optInt("trialDays"));
                            // Trial keys are matched by product prefix, with or without the
                            // package prefix, or by the remote-config base plan id when that is
                            // non-empty; && binds tighter than ||. A missing trialDays defaults to
                            // 7, and the trial caption replaces the per-month text in row 4.
                            if (key.startsWith("monthly-premium") || key.startsWith("obvovia.brivivan.monthly-premium") || !mBasePlan.isEmpty() && key.startsWith(mBasePlan)) {
                                trialAvailable[0] = true;
                                trialDays[0] = String.valueOf(offer.optInt("trialDays",7));
                                priceTable[4][0] = w(R.string.trial_days_card, trialDays[0]);
                                trialDaysShort[0] = w(R.string.trial_days_card_short, trialDays[0]);
                                purchaseTokens[0] = offer.getString("token");
                            } else if (key.startsWith("3month-premium") || key.startsWith("obvovia.brivivan.3month-premium") || key.startsWith("3month-premium")) {
                                trialAvailable[1] = true;
                                trialDays[1] = String.valueOf(offer.optInt("trialDays",7));
                                priceTable[4][1] = w(R.string.trial_days_card, trialDays[1]);
                                trialDaysShort[1] = w(R.string.trial_days_card_short, trialDays[1]);
                                purchaseTokens[1] = offer.getString("token");
                            } else if (key.startsWith("yearly-premium") || key.startsWith("obvovia.brivivan.yearly-premium") || ! yBasePlan.isEmpty() && key.startsWith(yBasePlan)) {
                                trialAvailable[2] = true;
                                trialDays[2] = String.valueOf(offer.optInt("trialDays",7));
                                priceTable[4][2] = w(R.string.trial_days_card, trialDays[2]);
                                trialDaysShort[2] = w(R.string.trial_days_card_short, trialDays[2]);
                                purchaseTokens[2] = offer.getString("token");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // All three tokens null for a non-premium user means nothing can be bought, so the
            // error layout replaces the plans.
            boolean productAvailable = false;
            for (String purchaseToken : purchaseTokens) {
                if (purchaseToken != null) productAvailable = true;
            }
            if (!productAvailable && !AdUtils.isPremium(Z())) {
                // Mostrar estado de error
                showBillingError();
                return;
            }
        }

        // Actualizar UI
        Log.v("Billing","setContent");
        // Also reached when m() is null, in which case parsing is skipped and the defaults above
        // are drawn.
        billingError = false;
        if (optionsGroup != null) optionsGroup.setVisibility(View.VISIBLE);
        if (subscriptionLayout != null) subscriptionLayout.setVisibility(View.VISIBLE);
        if (trialButtonsLayout != null) trialButtonsLayout.setVisibility(View.VISIBLE);
        if (trialTextView != null) trialTextView.setVisibility(View.VISIBLE);
        if (recommendedMedal != null) recommendedMedal.setVisibility(View.VISIBLE);
        if (billingErrorLayout != null) billingErrorLayout.setVisibility(View.GONE);

        // Oferta — renderizar resultado porcentaje + aviso tachones
        double oneMonthPriceInUnits = 0f;
        double threeMonthPriceInUnits = 0f;
        double yearlyPriceInUnits = 0f;
        if (ofertaLayout != null && A()) {
            try {
                Context ctx = Z();
                Context appCtx = ctx.getApplicationContext();

                // Buscar ofertas en segundo plano una sola vez
                if (offerLoading.compareAndSet(false, true)) {
                    new Thread(new RefreshTask(this, appCtx, (byte) 26), "oferta-bloqueadas").start();
                }

                // Aviso de tachones bajo los planes
                if (ofertaNoticeText != null) {
                    ofertaNoticeText.setText(ReminderHelper.paywallFooterText(ctx));
                }

                // parseDoubleOrZero turns missing or unparsable prices into 0, which the checks
                // below treat as unknown.
                yearlyPriceInUnits = ReminderHelper.parseDoubleOrZero(priceTable[2][2]);
                threeMonthPriceInUnits = ReminderHelper.parseDoubleOrZero(priceTable[2][1]);
                oneMonthPriceInUnits = ReminderHelper.parseDoubleOrZero(priceTable[2][0]);

                int discount = ReminderHelper.annualSavingsPercent(yearlyPriceInUnits, threeMonthPriceInUnits, oneMonthPriceInUnits);
                savingsLabels[2] = ReminderHelper.formatSaveBadge(ctx, discount);

                // The 3-month badge compares the 3-month price with three monthly payments, for
                // example 4.99 * 3 = 14.97 against 11.99; a zero in either price forces 0 percent.
                double threeMonthFullCost = oneMonthPriceInUnits * 3.0;
                int threeMonthPct = (threeMonthPriceInUnits <= 0 || oneMonthPriceInUnits <= 0)
                        ? 0 : ReminderHelper.savingsPercent(threeMonthPriceInUnits, threeMonthFullCost);
                savingsLabels[1] = ReminderHelper.formatSaveBadge(ctx, threeMonthPct);

                ofertaLayout.setVisibility(View.VISIBLE);
            } catch (Throwable t) {
                LogUtils.logError("no se ha podido pintar la oferta: ","Billing", t);
                ofertaLayout.setVisibility(View.GONE);
            }
        }
        // Actualizar textos
        updateTrialButton(0, trialAvailable[0], trialDays[0], priceTable[2][0], priceTable[3][0], priceTable[5][0]);
        updateTrialButton(1, trialAvailable[1], trialDays[1], priceTable[2][1], priceTable[3][1], priceTable[5][1]);
        updateTrialButton(2, trialAvailable[2], trialDays[2], priceTable[2][2], priceTable[3][2], priceTable[5][2]);
        updateOptionButton(0, priceTable[0][0], priceTable[1][0], priceTable[2][0], priceTable[3][0], priceTable[4][0], false);
        updateOptionButton(1, priceTable[0][1], priceTable[1][1], priceTable[2][1], priceTable[3][1], priceTable[4][1], false);
        updateOptionButton(2, priceTable[0][2], priceTable[1][2], priceTable[2][2], priceTable[3][2], priceTable[4][2], false);
        updateSubscribeLabel();

        // Ajustar el botón principal debajo del texto de oferta "Free trial"
        if (subscribeButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) subscribeButton.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.trialTextView);
            subscribeButton.setLayoutParams(lp);
        }

        // The 3-month plan is preselected on every load, overriding selectedOption. Its option and
        // trial button are drawn again so the checked colours and the shared hint match it.
        RadioButton preselect = optionButtons[1];
        if (preselect != null) {
            selectedOption = 1;
            optionsGroup.check(preselect.getId());
            updateOptionButton(1, priceTable[0][1], priceTable[1][1], priceTable[2][1], priceTable[3][1], priceTable[4][1], true);
            updateTrialButton(1, trialAvailable[1], trialDays[1], priceTable[2][1], priceTable[3][1], priceTable[5][1]);
        }

        // Each load installs a new RadioSelectionListener, replacing the previous one.
        optionsGroup.setOnCheckedChangeListener(new RadioSelectionListener(this));

        // Data may arrive after the auto-click has begun waiting, so it is nudged again here;
        // autoClickDone keeps it from firing twice.
        performAutoClick();

    }

    //broadcast stuff

    public final void onBroadcastReceived(Context context, Intent intent) {
        // A premium change uses the current AdUtils.isPremium value when the intent has no
        // "premium" extra, and always redraws on the main thread. Products-ready with "error" true
        // runs DeferredActionRunnable kind 2 on the main thread; otherwise the cached offers are reloaded.
        if (intent == null || intent.getAction() == null) return;
        String action = intent.getAction();

        if ("obvovia.brivivan.ACTION_PREMIUM_STATUS_CHANGED".equals(action)) {
            final boolean nowPremium = intent.getBooleanExtra(
                    "premium", AdUtils.isPremium(context));
            runOnMainThread(() -> refreshPremiumLayout(nowPremium));
            return;
        }

        if (!"obvovia.brivivan.ACTION_BILLING_PRODUCTS_READY".equals(action)) return;
        if (intent.getBooleanExtra("error", false)) {
            runOnMainThread(new DeferredActionRunnable(this, 2));
        } else {
            loadSubscriptionData();
        }
    }

    /**
     * Returns when A() is false or there is no root view. Clearing the loaded and error flags
     * makes setLayout show the premium or loading state, and a non-premium user gets a fresh
     * billing query.
     */
    public final void refreshPremiumLayout(boolean nowPremium) {
        // Se llama en el hilo principal.
        if (!A() || a0 == null) return;
        Log.v("Billing","refreshPremiumLayout: premium=" + nowPremium);
        if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);
        subscriptionDataLoaded = false;
        billingError = false;
        if (retryTask != null) { try { retryTask.cancel(); } catch (Exception ignored) {} retryTask = null; }
        setLayout();
        if (!nowPremium) { premiumRefreshPending = false; runBillingProcess(); }
    }

    /** Programa la tarea periódica del carrusel. */
    public final void startPollingTimer(final int code, long delay) {
        // Each call creates a new PostViewTask and schedules it to repeat every delay ms on the shared
        // Timer, keeping only the latest in retryTask. A cancelled Timer throws
        // IllegalStateException, which is logged.
        if (code <= 0 || viewPager == null) return;
        if (pollTimer == null) pollTimer = new Timer();
        retryTask = new PostViewTask(this, code);
        try { pollTimer.schedule(retryTask, delay, delay); }
        catch (Exception e) { Log.w("Billing", "schedule timer failed", e); }
    }

    // --- Métodos auxiliares ---

    public final boolean hasFreeTrial() {
        // The bounds check guards against a selectedOption outside 0..2.
        return selectedOption >= 0 && selectedOption < trialAvailable.length && trialAvailable[selectedOption];
    }

    /**
     * Reads pending_trial_onboarding from the preferences file named by
     * PreferencesHelper.prefsName; it is false whenever A() is false.
     */
    public final boolean isPendingTrial() {
        if (!A()) return false;
        Context ctx = Z();
        SharedPreferences p = ctx.getSharedPreferences(PreferencesHelper.prefsName(ctx), Context.MODE_PRIVATE);
        return p.getBoolean("pending_trial_onboarding", false);
    }

    /**
     * Ends in one of three outcomes: timeout after 30 s, no trial available, or a click. Before
     * that it waits at least 2 s after pendingStartTime for the UI, then checks every 500 ms for
     * the selected token and for billing; each wait posts DeferredActionRunnable kind 1 to the main looper.
     */
    public final void performAutoClick() {
        // Intentar disparar el clic automático una sola vez.
        if (autoClickDone || !A()) return;

        if (!isPendingTrial()) {
            Log.v("Billing", "performAutoClick aborted: isPendingTrial is false");
            return;
        }

        // Example: if V() set pendingStartTime 800 ms ago, the wait below posts after 1200 ms; at
        // 30000 ms or more it gives up.
        long elapsed = System.currentTimeMillis() - pendingStartTime;
        if (elapsed >= 30000) {
            Log.v("Billing", "performAutoClick: timeout, clearing pending trial");
            // The final outcomes clear the spinner, the stored flag and BillingManager.launching
            // together, and record lastFinishedAt.
            autoClickDone = true;
            if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);
            clearPendingTrialFlag();
            BillingManager.launching = false;
            BillingManager.lastFinishedAt = System.currentTimeMillis();
            return;
        }
        if (elapsed < 2000) {
            // Esperar a que pinte la interfaz
            long remaining = 2000 - elapsed;
            Log.v("Billing", "performAutoClick: waiting for time (" + remaining + "ms left)");
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredActionRunnable(this, 1), remaining);
            return;
        }

        // selectedOption indexes the token array; after loadSubscriptionData it is 1 unless the
        // user has changed it.
        if (purchaseTokens[selectedOption] == null) {
            // Esperar a que los tokens estén listos
            Log.v("Billing", "performAutoClick: waiting for tokens (optionSelected=" + selectedOption + ")");
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredActionRunnable(this, 1), 500);
            return;
        }

        if (!BillingManager.isBillingSupported(BillingManager.billingClient)) {
            // El cliente aún no está listo, seguir spinner
            Log.v("Billing", "performAutoClick: waiting for billingAvailable");
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredActionRunnable(this, 1), 500);
            return;
        }

        if (!hasFreeTrial()) {
            // Si no hay prueba disponible, cancelar el auto-clic y ocultar spinner
            Log.v("Billing", "performAutoClick aborted: no free trial available (not eligible)");
            autoClickDone = true;
            if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);
            clearPendingTrialFlag();
            BillingManager.launching = false;
            BillingManager.lastFinishedAt = System.currentTimeMillis();
            return;
        }

        // Todas las condiciones cumplidas, disparar el clic
        Log.v("Billing", "performAutoClick: ALL CONDITIONS MET. Triggering click.");
        // Set before performClick, so a re-entrant call from the click path returns at once.
        autoClickDone = true;
        if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);
        clearPendingTrialFlag();

        // A hidden button cannot be clicked, so the BillingManager launch state is reset.
        if (subscribeButton != null && subscribeButton.getVisibility() == View.VISIBLE) {
            Log.v("Billing", "Simulating auto-click on subscription button from onboarding (Final Trigger)");
            subscribeButton.performClick();
        } else {
            Log.v("Billing", "performAutoClick: Button NOT VISIBLE or NULL. Click failed.");
            BillingManager.launching = false;
            BillingManager.lastFinishedAt = System.currentTimeMillis();
        }
    }

    /**
     * Chooses among premium, error, loaded and loading states, checked in that order; it returns
     * early when there is no root view.
     */
    public final void setLayout() {
        Log.v("Billing","setLayout");
        View root = a0;
        if (root == null) return;

        FrameLayout normalLayout = root.findViewById(R.id.normalFrameLayout);
        FrameLayout premiumLayout = root.findViewById(R.id.premiumFrameLayout);

        if (AdUtils.isPremium(Z())){
            normalLayout.setVisibility(View.GONE);
            premiumLayout.setVisibility(View.VISIBLE);

            // Update "Premium since" date text from SharedPreferences
            String dateText = prefs.getString("member_since_date", v(R.string.NoDateAvailable));
            TextView dateTextView = root.findViewById(R.id.PremiumSinceText2);
            if (dateTextView != null) {
                dateTextView.setText(dateText);
            }

            TextView trialInfoText = root.findViewById(R.id.TrialPeriodInfoText);
            if (trialInfoText != null) {
                try {
                    java.util.Date startDate = null;
                    // A positive stored start time in milliseconds wins. Otherwise the displayed
                    // date text is parsed as yyyy-MM-dd, and text in another format throws, which
                    // hides the line.
                    long startTimeMs = prefs.getLong("member_since_time_ms", -1L);
                    if (startTimeMs > 0) {
                        startDate = new java.util.Date(startTimeMs);
                    } else {
                        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
                        startDate = sdf.parse(dateText);
                    }

                    if (startDate != null) {
                        long diff = new java.util.Date().getTime() - startDate.getTime();
                        // Whole days since the start, rounded down: a start 3.5 days ago with 7
                        // stored trial days gives 3 elapsed days and "4 days remaining". Once
                        // elapsed reaches 7 the line is hidden.
                        long daysElapsed = diff / (1000 * 60 * 60 * 24);
                        boolean hasTrial = prefs.getBoolean("subscription_has_trial", false);
                        int storedTrialDays = prefs.getInt("stored_trial_days", 0);

                        if (hasTrial && storedTrialDays > 0 && daysElapsed >= 0 && daysElapsed < storedTrialDays) {
                            long daysLeft = storedTrialDays - daysElapsed;
                            String trialText = v(R.string.FreeTrial) + ": " + (int) daysLeft + " days remaining";
                            trialInfoText.setText(trialText);
                            trialInfoText.setVisibility(View.VISIBLE);
                        } else {
                            trialInfoText.setVisibility(View.GONE);
                        }
                    } else {
                        trialInfoText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    trialInfoText.setVisibility(View.GONE);
                }
            }

            return;
        }

        normalLayout.setVisibility(View.VISIBLE);
        premiumLayout.setVisibility(View.GONE);

        if (billingError) {
            // Mostrar pantalla de error de conexión
            if (billingErrorLayout != null) billingErrorLayout.setVisibility(View.VISIBLE);
            if (subscriptionLayout != null) subscriptionLayout.setVisibility(View.GONE);
        } else if (subscriptionDataLoaded) {
            // Mostrar opciones de suscripción normales
            if (subscriptionLayout != null) subscriptionLayout.setVisibility(View.VISIBLE);
            if (optionsGroup != null) optionsGroup.setVisibility(View.VISIBLE);
            if (billingErrorLayout != null) billingErrorLayout.setVisibility(View.GONE);
        } else {
            // Estado inicial / de carga
            if (trialButton1 != null) { trialButton1.setText(v(R.string.loading)); trialButton1.setVisibility(View.GONE); }
            if (trialButton2 != null) { trialButton2.setText(v(R.string.loading)); trialButton2.setVisibility(View.GONE); }
            if (trialButton3 != null) { trialButton3.setText(v(R.string.loading)); trialButton3.setVisibility(View.GONE); }
            if (optionsGroup != null) optionsGroup.setVisibility(View.INVISIBLE);
            if (recommendedMedal != null) recommendedMedal.setVisibility(View.GONE);
            if (trialButtonsLayout != null) trialButtonsLayout.setVisibility(View.GONE);
            if (trialTextView != null) trialTextView.setVisibility(View.GONE);
            if (billingErrorLayout != null) billingErrorLayout.setVisibility(View.GONE);
            if (subscriptionLayout != null) subscriptionLayout.setVisibility(View.INVISIBLE);
        }
    }

    // === Métodos de ayuda para el layout de error de facturación ===

    public final void showBillingError() {
        // Llamado cuando getSubscriptionData() no pudo recuperar datos de suscripción.
        billingError = true;
        // billingError keeps later setLayout calls in the error state. Clearing trialAvailable
        // below makes hasFreeTrial false for updateSubscribeLabel and performAutoClick.
        if (loadingOverlay != null) loadingOverlay.setVisibility(View.GONE);

        // Mostrar el layout normal
        View normalLayout = a0;
        if (normalLayout != null) {
            FrameLayout normalFrame = normalLayout.findViewById(R.id.normalFrameLayout);
            if (normalFrame != null) normalFrame.setVisibility(View.VISIBLE);
        }


        // Ocultar opciones de suscripción y de prueba
        trialAvailable = new boolean[]{false, false, false};
        for (RadioButton rb : optionButtons) {
            if(rb!=null) rb.setVisibility(View.GONE);
        }
        if (subscriptionLayout != null) subscriptionLayout.setVisibility(View.GONE);
        if (trialButtonsLayout != null) {
            trialButtonsLayout.setVisibility(View.GONE);
        }
        if (trialTextView != null) {
            trialTextView.setVisibility(View.GONE);

        }
        if (recommendedMedal != null) {
            recommendedMedal.setVisibility(View.GONE);
        }

        if (ofertaLayout != null) {
            ofertaLayout.setVisibility(View.GONE);
        }

        // Mostrar panel de error para advertencia inicial (sin necesidad de interacción del usuario)
        if (billingErrorLayout != null) {
            billingErrorLayout.setVisibility(View.VISIBLE);

            TextView title = billingErrorLayout.findViewById(R.id.billingErrorTitle);
            TextView message = billingErrorLayout.findViewById(R.id.billingErrorMessage);

            if (title != null) title.setText(R.string.Billing_issue_title);
            if (message != null) message.setText(R.string.Billing_issue_desc);
        }

        //El boton continue and pay se sigue mostrando, pero el texto tiene que cambiar a try_later
        if (subscribeButton != null) {
            // The button stays visible with the try_later text while the plans are hidden.
            subscribeButton.setText(R.string.try_later);
            subscribeButton.setVisibility(View.VISIBLE);

            // Mueve el botón debajo del layout de error
            if (subscribeButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) subscribeButton.getLayoutParams();
                lp.addRule(RelativeLayout.BELOW, R.id.billingErrorLayout);
                subscribeButton.setLayoutParams(lp);
            }
        }


        // Mostrar advertencia inicial UNA vez sin necesidad de interacción del usuario
        if (!errorShown && A()) {
            titles.clear(); messages.clear(); icons.clear();
            titles.add(v(R.string.Billing_issue_title));
            messages.add(v(R.string.Billing_issue_desc));
            icons.add(R.drawable.ic_security);
            RemoteConfig rc = MainActivity.remoteConfig;
            long time;
            // The delay comes from the remote-config value PREMIUM_DELAY_SLOGANS, falling back to
            // 3500 ms when the config is missing or the value is not positive.
            if (rc == null || (time = rc.getLong("PREMIUM_DELAY_SLOGANS")) <= 0L) {
                time = 3500L;
            }
            ListUpdateTask rs = new ListUpdateTask(this, titles, messages, icons, time);
            View vPager = viewPager;
            // Posting through viewPager runs the slogans once that view's queue is served; without
            // it the main thread is used.
            if (vPager != null) vPager.post(rs); else runOnMainThread(rs);
        }
    }

    // Abre una URL en el navegador.
    public final void openUrl(String url)
    {
        // Only ActivityNotFoundException is caught, so a device with no app for ACTION_VIEW just
        // logs the url.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("Subscription", "No browser available for " + url);
        }
    }
}
