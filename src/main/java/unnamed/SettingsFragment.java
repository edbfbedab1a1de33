/*
 * Builds a settings screen from R.xml.settings and keeps its checkboxes consistent with the
 * default SharedPreferences and with permission state held in MainActivity. k0 inflates the tree
 * and installs it in r0.g. G finds preferences by key with j0 and attaches a handler object to
 * each; it also runs a one-time SPAM preference migration and fills the notices carousel. R
 * re-reads stored values, then overrides them from overlay permission and
 * MainActivity.spamServicesDisabled, so those checks win over what is stored. Q and R bracket
 * MainActivity.canRequestPermissions, and G registers prefsChangeListener, which K unregisters.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import obvovia.brivivan.CarruselDeAvisosPreference;
import obvovia.brivivan.Commercial400Helper;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public class SettingsFragment extends kv1 implements View.OnClickListener {

    /**
     * Assigned in G; T calls refresh() on it, so T relies on G having run first.
     */
    public AnalysisEngine subscriptionHelper;

    public SharedPreferences prefs;
    /**
     * One final instance, so K unregisters exactly the object G registered. SharedPreferences
     * matches listeners by identity and holds them only weakly, so this field also keeps the
     * listener alive.
     */
    public final SettingsPrefsListener prefsChangeListener = new SettingsPrefsListener(this, (byte) 0);

    /**
     * Walks the tree depth first, recursing into nested PreferenceGroups. Each CheckBoxPreference
     * whose key is already stored in prefs gets F(stored), but only when stored differs from its
     * h0. Checkboxes with a null key or no stored value are left untouched, and a null group
     * returns at once.
     */
    public static void syncCheckBoxes(PreferenceGroup pg, SharedPreferences prefs) {
        if (pg == null) return;
        for (int i = 0; i < pg.i0.size(); i++) {
            Preference p = pg.G(i);
            if (p instanceof PreferenceGroup) {
                syncCheckBoxes((PreferenceGroup) p, prefs);
            } else if (p instanceof androidx.preference.CheckBoxPreference) {
                androidx.preference.CheckBoxPreference cb = (androidx.preference.CheckBoxPreference) p;
                String key = cb.l;
                if (key != null && prefs.contains(key)) {
                    // Leer el valor guardado y refrescar si difiere
                    boolean stored = prefs.getBoolean(key, cb.h0);
                    if (cb.h0 != stored) {
                        cb.F(stored);
                    }
                }
            }
        }
    }

    public static Boolean sDefaultFalse = false;
    public static int sCounter = 0;

    /**
     * These strings are passed to j0 and must match keys in R.xml.settings; KEY_Activat_blacklist
     * is also read directly from SharedPreferences in syncBlacklistPref.
     */
    private static final String KEY_Activat_blacklist = "Activat_blacklist";
    private static final String KEY_Origen_desconegut = "Origen_desconegut";
    private static final String KEY_No_contacte = "No_contacte";
    private static final String KEY_Enviar_missatge = "Enviar_missatge";
    private static final String KEY_Notification_Blocked = "Notification_Blocked";
    private static final String KEY_Notification_Suggested_Number = "Notification_Suggested_Number";
    private static final String KEY_Activate_COOP = "Activate_COOP";
    private static final String KEY_ShowSPAMAlert = "ShowSPAMAlert";

    private static final String KEY_Comercial400Mode = "Comercial400_mode";
    private static final String KEY_NotSpamReport = "not_spam_report";
    private static final String KEY_ReportBug = "report_bug";
    private static final String KEY_AvisosConfiguracion = "avisos_configuracion";
    private static final String KEY_PrivacyOptions = "privacy_options";
    private static final String KEY_PushNotificationUpdateSpam = "Push_notification_update_SPAM";

    /**
     * Static, so they are shared by every instance and hold whatever the most recent G found; R
     * and the migration in G read them through these fields.
     */
    public static CheckBoxPreference coopPreference;
    public static CheckBoxPreference showSpamAlertPreference;

    @Override
    public final void G(Bundle bundle) {
        super.G(bundle);
        Context ctx = m().getBaseContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        m().getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);
        subscriptionHelper = AnalysisEngine.getInstance(m(), ctx);

        // Paired with the unregister in K.
        prefs.registerOnSharedPreferenceChangeListener(prefsChangeListener);

        // Each lookup is cast straight to CheckBoxPreference, so a key bound to another type
        // throws ClassCastException. activa, origen, numeroContacte, enviarMissatge,
        // notificationBlocked, notificationSuggestedNumber and pushNotificationUpdateSpam are
        // dereferenced below without a null check, so their keys must exist in the inflated tree.
        CheckBoxPreference activa = (CheckBoxPreference) j0(KEY_Activat_blacklist);
        CheckBoxPreference origen = (CheckBoxPreference) j0(KEY_Origen_desconegut);
        CheckBoxPreference numeroContacte = (CheckBoxPreference) j0(KEY_No_contacte);
        CheckBoxPreference enviarMissatge = (CheckBoxPreference) j0(KEY_Enviar_missatge);
        CheckBoxPreference notificationBlocked = (CheckBoxPreference) j0(KEY_Notification_Blocked);
        CheckBoxPreference notificationSuggestedNumber = (CheckBoxPreference) j0(KEY_Notification_Suggested_Number);
        CheckBoxPreference pushNotificationUpdateSpam = (CheckBoxPreference) j0(KEY_PushNotificationUpdateSpam);
        coopPreference = (CheckBoxPreference) j0(KEY_Activate_COOP);
        showSpamAlertPreference = (CheckBoxPreference) j0(KEY_ShowSPAMAlert);

        // SPAM Prefs migration
        if (coopPreference != null && showSpamAlertPreference != null &&
                !prefs.getBoolean("spamPrefsMigratedFrom1113", false)) {

            // Runs at most once while the flag stays stored: when both coopPreference.h0 and
            // showSpamAlertPreference.h0 are true, coop gets F(false). The flag is written whether
            // or not anything changed. If either preference is missing, the flag stays unset and
            // the check repeats on the next G.
            if (coopPreference.h0 && showSpamAlertPreference.h0) {
                coopPreference.F(false);
            }

            prefs.edit().putBoolean("spamPrefsMigratedFrom1113", true).apply();
        }

        // Handlers of one class are told apart only by their byte argument; for example,
        // PreferenceChangeHandler gets 0 for numeroContacte and 1 for notificationBlocked.
        activa.e = new TaggedDelegate(activa, (byte) 14);

        if (showSpamAlertPreference != null)
            showSpamAlertPreference.e = new SettingsAction(this, (byte) 0);

        origen.e = new ObjectWrapper2(origen);
        numeroContacte.e = new PreferenceChangeHandler(this, numeroContacte, (byte) 0);
        showSpamAlertPreference.e = new ContextCallback((byte) 25, this, ctx, false);
        coopPreference.e = new AppContext((byte) 26, this, ctx, false);
        enviarMissatge.e = new PreferenceUpdateHandler(this, enviarMissatge, (byte) 1);
        notificationBlocked.e = new PreferenceChangeHandler(this, notificationBlocked, (byte) 1);
        notificationSuggestedNumber.e = new PreferenceUpdateHandler(this, notificationSuggestedNumber, (byte) 2);

        // Looked up with v(R.string.AboutTitle) rather than a constant key, so its XML key has to
        // equal that resource value.
        Preference AboutScreen = j0(v(R.string.AboutTitle));

        if (AboutScreen != null) {
            AboutScreen.f = new SettingsAction(this, (byte) 1);
        }

        // Botón opciones de privacidad RGPD
        Preference privacyOptions = j0(KEY_PrivacyOptions);
        // Skipped when m() is null, since ConsentManager.getInstance takes it. R recomputes
        // C(isPrivacyOptionsRequired()) on every call, so the value set here is refreshed each
        // time R runs.
        if (privacyOptions != null && m() != null) {
            ConsentManager consentManager = ConsentManager.getInstance(m());
            privacyOptions.C(consentManager.isPrivacyOptionsRequired());

            consentManager.addListener(new ConsentListener(this, consentManager));

            privacyOptions.f = new ClickAction(this, consentManager, (byte) 12);
        }

        //COMERCIAL400
        Preference comercial400Pref = j0(KEY_Comercial400Mode);

        if (comercial400Pref != null) {
            // When hasSpanishSim(p()) is false, the preference only gets C(false) and no handlers
            // are attached; for a ListPreference, f0 is set before lp.k() runs.
            boolean available = Commercial400Helper.hasSpanishSim(p());
            comercial400Pref.C(available);
            if (available) {
                if (comercial400Pref instanceof ListPreference) {
                    ListPreference lp = (ListPreference) comercial400Pref;
                    lp.f0 = new SettingsAction(this, (byte) 2);
                    lp.k();
                }
                comercial400Pref.e = new SimpleListener((byte) 4);
            }
        }

        //End COMERCIAL400


        Preference notSpamReportPreference = j0(KEY_NotSpamReport);

        if (notSpamReportPreference != null) {
            // The remote flag NOT_SPAM_FORM_ACTIVATED is read once here; later changes reach C
            // only when G runs again.
            notSpamReportPreference.C(RemoteConfig.getInstance().getBoolean("NOT_SPAM_FORM_ACTIVATED"));
            notSpamReportPreference.f = new SettingsAction(this, (byte) 3);
        }

        Preference reportBugPreference = j0(KEY_ReportBug);
        if (reportBugPreference != null) {
            reportBugPreference.f = new SettingsAction(this, (byte) 4);
        }

        CarruselDeAvisosPreference avisosPreference =
                (CarruselDeAvisosPreference) j0(KEY_AvisosConfiguracion);
        if (avisosPreference != null) {
            avisosPreference.avisosHelper = new SettingsAction(this, (byte) 5);
        }

        refreshCarousel();

        pushNotificationUpdateSpam.e = new PreferenceUpdateHandler(this, pushNotificationUpdateSpam, (byte) 0);
    }

    /**
     * Replaces the carousel's avisos with AnalyticsLogger.getAvisos, but only when the two lists
     * differ by equals. It returns early when the preference is missing or A() is false. For
     * example, avisos [a, b] and fresh [b, c] leave avisos as [b, c] and trim shownAvisos from {a,
     * b} to {b}. C then gets true, the adapter gets d(), the dots are redrawn at the current item
     * and an ActionRunnable is posted.
     */
    public final void refreshCarousel() {
        CarruselDeAvisosPreference avisosPreference =
                (CarruselDeAvisosPreference) j0(KEY_AvisosConfiguracion);

        if (avisosPreference == null) return;

        ArrayList prefAvisos = avisosPreference.avisos;

        Context ctx = A() ? p() : null;
        if (ctx != null) {
            ArrayList freshAvisos = AnalyticsLogger.getAvisos(ctx);

            if (!prefAvisos.equals(freshAvisos)) {
                // The existing list object is emptied and refilled rather than replaced, so
                // anything else holding avisosPreference.avisos sees the new contents.
                prefAvisos.clear();
                prefAvisos.addAll(freshAvisos);
                avisosPreference.shownAvisos.retainAll(prefAvisos);

                avisosPreference.C(!prefAvisos.isEmpty());
                ViewPager2 vp2 = avisosPreference.viewPager;
                // Until the ViewPager2 and its adapter exist, only the list, shownAvisos and C are
                // updated, and the adapter and dot refresh is skipped.
                if (vp2 != null && vp2.getAdapter() != null) {
                    avisosPreference.viewPager.getAdapter().d();
                    avisosPreference.updateDots(avisosPreference.viewPager.getCurrentItem());

                    if (avisosPreference.viewPager != null && !prefAvisos.isEmpty()) {
                        avisosPreference.viewPager.post(new ActionRunnable(avisosPreference, (byte) 6));
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // no es necessità
    }

    @Override
    public final void K() {
        Y = true;
        // The prefs check covers K running before G assigned prefs; unregistering stops
        // prefsChangeListener from receiving further changes.
        if (prefs != null && prefsChangeListener != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(prefsChangeListener);
        }
    }

    @Override
    public final void Q() {
        // Q turns canRequestPermissions off and R turns it back on, so MainActivity sees false
        // between the two.
        Y = true;

        // Settings open: block auto start/permission flows
        MainActivity activity = (MainActivity) m();
        if (activity != null) {
            activity.canRequestPermissions = false;
        }
    }

    @Override
    public final void R() {
        // Order matters: stored values are synced first, then overlay permission and
        // spamServicesDisabled force checkboxes off, so those overrides always win. For example,
        // ShowSPAMAlert stored as true with no overlay permission still ends with F(false).
        Y = true;

        // Any exception from the sync is swallowed so the rest of R still runs.
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Z());
            // r0.g is the screen k0 installed, so every checkbox in it is compared with stored
            // values.
            syncCheckBoxes(r0.g, prefs);
        } catch (Exception ignored) { }


        // overlayGranted is only refreshed when m() is non-null; otherwise its previous value
        // decides the check below.
        if (m() != null) {
            MainActivity.overlayGranted =
                    MainActivity.hasOverlayPermission(Z());
        }

        if (showSpamAlertPreference != null && !MainActivity.overlayGranted) {
            showSpamAlertPreference.F(false);
        }

        if (MainActivity.spamServicesDisabled) {
            if (coopPreference != null) {
                coopPreference.F(false);
            }
            if (showSpamAlertPreference != null) {
                showSpamAlertPreference.F(false);
            }
        }

        // Re-enable auto start/permission flows
        MainActivity mainActivity = (MainActivity) m();
        if (mainActivity != null) {
            mainActivity.canRequestPermissions = true;
            // Missing permissions lead to showMissingPermissionsDialog; updateCoopState runs
            // either way.
            if (!ToStringHelper.hasRequiredPermissions(mainActivity)) {
                mainActivity.canRequestPermissions = true;
                if (!ToStringHelper.hasRequiredPermissions(mainActivity)) mainActivity.showMissingPermissionsDialog();
                else mainActivity.continueStartupFlow();
            }
            updateCoopState(mainActivity);
        }


        // Refresh the PrivacyOptions button
        Preference privacyOptions = j0(KEY_PrivacyOptions);
        if (privacyOptions != null && m() != null) {
            privacyOptions.C(ConsentManager.getInstance(m()).isPrivacyOptionsRequired());
        }

        refreshCarousel();

    }

    /**
     * Reads the three checkboxes through j0 instead of the static fields, and returns if any is
     * missing. Without required permissions all three get F(false) and AnalysisEngine is left
     * alone. With them, setEnabled(true) is called when coop or spamAlert is h0. setEnabled(false)
     * is never called here, so unchecking both leaves AnalysisEngine as it was.
     */
    public final void updateCoopState(MainActivity main) {
        TwoStatePreference coop = (CheckBoxPreference) j0(KEY_Activate_COOP);
        TwoStatePreference spamAlert = (CheckBoxPreference) j0(KEY_ShowSPAMAlert);
        TwoStatePreference blacklist = (CheckBoxPreference) j0(KEY_Activat_blacklist);

        if (coop == null || spamAlert == null || blacklist == null) return;

        boolean canShow = ToStringHelper.hasRequiredPermissions(main);

        if (!canShow) {
            coop.F(false);
            spamAlert.F(false);
            blacklist.F(false);
            return;
        }

        if (coop.h0 || spamAlert.h0) {
            boolean enableCOOP = true;
            AnalysisEngine.setEnabled(enableCOOP);
        }
    }

    @Override
    public final void T() {
        super.T();
        subscriptionHelper.refresh();
    }

    @Override
    public final void V(View view, Bundle savedInstanceState) {
        super.V(view, savedInstanceState);
        // Publishes this instance in a static field on MainActivity, replacing any earlier one.
        MainActivity.preferenceScreen = this;
    }

    /**
     * Inflates R.xml.settings and installs it, or the sub-screen under rootKey, as r0.g; it
     * reports an illegal state and changes nothing when r0 is null.
     */
    @Override
    public final void k0(String rootKey) {
        ov1 preferenceManager = this.r0;

        if (preferenceManager == null) {
            ErrorHandler.reportIllegalState("This should be called after super.onCreate.");
        } else {
            Context context = this.Z();
            // e is true only while the inflated tree is bound with p(); afterwards d is applied if
            // non-null and e is reset.
            preferenceManager.e = true;

            nv1 inflater = new nv1(context, preferenceManager);
            XmlResourceParser parser = context.getResources().getXml(R.xml.settings);

            PreferenceGroup preferenceRoot;
            try {
                preferenceRoot = inflater.c(parser);
            } finally {
                // Closed in finally so the parser is released even if inflation throws.
                parser.close();
            }

            PreferenceScreen rootScreen = (PreferenceScreen) preferenceRoot;
            Preference preference = rootScreen;
            preference.p(preferenceManager);

            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                editor.apply();
            }

            preferenceManager.e = false;

            // A null rootKey keeps the whole root. A key naming anything other than a
            // PreferenceScreen is reported and returns before r0.g changes.
            if (rootKey != null) {
                preference = rootScreen.F(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    ArgumentChecker.reportIllegalArgument(LogUtils.concat("Preference object with key ", rootKey, " is not a PreferenceScreen"));
                    return;
                }
            }

            PreferenceScreen targetScreen = (PreferenceScreen) preference;
            ov1 currentManager = this.r0;
            PreferenceGroup currentScreen = currentManager.g;
            // Nothing happens when the target is already installed; otherwise the old screen gets
            // u() before being replaced.
            if (targetScreen != currentScreen) {
                if (currentScreen != null) {
                    currentScreen.u();
                }

                currentManager.g = targetScreen;
                t0 = true;
                if (u0) {
                    Handler handler = this.w0;
                    // hasMessages(1) keeps at most one message 1 queued, so repeated k0 calls
                    // before it is handled send only one.
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }

        }
    }



    /**
     * Reads KEY_Activat_blacklist from the default SharedPreferences, with false as the default,
     * and calls F only when the checkbox's h0 differs. It does nothing when A() is false or the
     * preference is missing. An absent key counts as false, so a checkbox with h0 true gets
     * F(false).
     */
    public final void syncBlacklistPref() {
        Context ctx = A() ? p() : null;

        if (ctx != null) {
            TwoStatePreference pref = (CheckBoxPreference) j0(KEY_Activat_blacklist);

            if (pref != null) {
                boolean state = PreferenceManager
                        .getDefaultSharedPreferences(ctx)
                        .getBoolean(KEY_Activat_blacklist, false);

                if (pref.h0 != state) {
                    pref.F(state);
                }
            }

        }
    }



}
