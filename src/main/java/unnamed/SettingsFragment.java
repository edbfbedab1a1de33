/*
 * Builds a settings screen from R.xml.settings and keeps its checkboxes consistent with the
 * default SharedPreferences and with permission state held in MainActivity. k0 inflates the tree
 * and installs it as the preference screen. G finds preferences by key with j0 and attaches a handler object to
 * each; it also runs a one-time SPAM preference migration and fills the notices carousel. R
 * re-reads stored values, then overrides them from overlay permission and
 * MainActivity.spamServicesDisabled, so those checks win over what is stored. Q and R bracket
 * MainActivity.canRequestPermissions, and G registers prefsChangeListener, which K unregisters.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import app.ui.ConsentManager;
import app.ui.HomePreferenceHandler;
import app.ui.PrivacyOptionsUpdater;
import app.ui.SettingToggleListener;
import app.ui.SwitchedCallback;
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
     * whose key is already stored in prefs gets setChecked(stored), but only when stored differs
     * from its checked state. Checkboxes with a null key or no stored value are left untouched, and a null group
     * returns at once.
     */
    public static void syncCheckBoxes(PreferenceGroup pg, SharedPreferences prefs) {
        if (pg == null) return;
        for (int i = 0; i < pg.getPreferenceCount(); i++) {
            Preference p = pg.getPreference(i);
            if (p instanceof PreferenceGroup) {
                syncCheckBoxes((PreferenceGroup) p, prefs);
            } else if (p instanceof androidx.preference.CheckBoxPreference) {
                androidx.preference.CheckBoxPreference cb = (androidx.preference.CheckBoxPreference) p;
                String key = cb.getKey();
                if (key != null && prefs.contains(key)) {
                    // Leer el valor guardado y refrescar si difiere
                    boolean stored = prefs.getBoolean(key, cb.isChecked());
                    if (cb.isChecked() != stored) {
                        cb.setChecked(stored);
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

            // Runs at most once while the flag stays stored: when both coopPreference and
            // showSpamAlertPreference are checked, coop gets setChecked(false). The flag is written whether
            // or not anything changed. If either preference is missing, the flag stays unset and
            // the check repeats on the next G.
            if (coopPreference.isChecked() && showSpamAlertPreference.isChecked()) {
                coopPreference.setChecked(false);
            }

            prefs.edit().putBoolean("spamPrefsMigratedFrom1113", true).apply();
        }

        // Handlers of one class are told apart only by their int argument; for example,
        // SettingToggleListener gets 1 for numeroContacte and 3 for notificationBlocked.
        activa.setOnPreferenceChangeListener(new TaggedDelegate(activa, (byte) 14));

        if (showSpamAlertPreference != null)
            showSpamAlertPreference.setOnPreferenceChangeListener(new HomePreferenceHandler(this, (byte) 0));

        origen.setOnPreferenceChangeListener(new ObjectWrapper2(origen));
        numeroContacte.setOnPreferenceChangeListener(new SettingToggleListener(this, numeroContacte, 1));
        showSpamAlertPreference.setOnPreferenceChangeListener(new CompositeHandler((byte) 25, this, ctx, false));
        coopPreference.setOnPreferenceChangeListener(new CompositeHandler((byte) 26, this, ctx, false));
        enviarMissatge.setOnPreferenceChangeListener(new SettingToggleListener(this, enviarMissatge, 2));
        notificationBlocked.setOnPreferenceChangeListener(new SettingToggleListener(this, notificationBlocked, 3));
        notificationSuggestedNumber.setOnPreferenceChangeListener(new SettingToggleListener(this, notificationSuggestedNumber, 4));

        // Looked up with v(R.string.AboutTitle) rather than a constant key, so its XML key has to
        // equal that resource value.
        Preference AboutScreen = j0(v(R.string.AboutTitle));

        if (AboutScreen != null) {
            AboutScreen.setOnPreferenceClickListener(new HomePreferenceHandler(this, (byte) 1));
        }

        // Botón opciones de privacidad RGPD
        Preference privacyOptions = j0(KEY_PrivacyOptions);
        // Skipped when m() is null, since ConsentManager.getInstance takes it. R recomputes
        // setVisible(isPrivacyOptionsRequired()) on every call, so the value set here is refreshed
        // each time R runs.
        if (privacyOptions != null && m() != null) {
            ConsentManager consentManager = ConsentManager.getInstance(m());
            privacyOptions.setVisible(consentManager.isPrivacyOptionsRequired());

            consentManager.whenConsentReady(new PrivacyOptionsUpdater(this, consentManager));

            privacyOptions.setOnPreferenceClickListener(new ClickAction(this, consentManager, (byte) 12));
        }

        //COMERCIAL400
        Preference comercial400Pref = j0(KEY_Comercial400Mode);

        if (comercial400Pref != null) {
            // When hasSpanishSim(p()) is false, the preference only gets setVisible(false) and no
            // handlers are attached; a ListPreference also gets its summary provider.
            boolean available = Commercial400Helper.hasSpanishSim(p());
            comercial400Pref.setVisible(available);
            if (available) {
                if (comercial400Pref instanceof ListPreference) {
                    ListPreference lp = (ListPreference) comercial400Pref;
                    lp.setSummaryProvider(new HomePreferenceHandler(this, (byte) 2));
                }
                comercial400Pref.setOnPreferenceChangeListener(new SwitchedCallback(1));
            }
        }

        //End COMERCIAL400


        Preference notSpamReportPreference = j0(KEY_NotSpamReport);

        if (notSpamReportPreference != null) {
            // The remote flag NOT_SPAM_FORM_ACTIVATED is read once here; later changes reach
            // setVisible only when G runs again.
            notSpamReportPreference.setVisible(RemoteConfig.getInstance().getBoolean("NOT_SPAM_FORM_ACTIVATED"));
            notSpamReportPreference.setOnPreferenceClickListener(new HomePreferenceHandler(this, (byte) 3));
        }

        Preference reportBugPreference = j0(KEY_ReportBug);
        if (reportBugPreference != null) {
            reportBugPreference.setOnPreferenceClickListener(new HomePreferenceHandler(this, (byte) 4));
        }

        CarruselDeAvisosPreference avisosPreference =
                (CarruselDeAvisosPreference) j0(KEY_AvisosConfiguracion);
        if (avisosPreference != null) {
            avisosPreference.avisosHelper = new HomePreferenceHandler(this, (byte) 5);
        }

        refreshCarousel();

        pushNotificationUpdateSpam.setOnPreferenceChangeListener(new SettingToggleListener(this, pushNotificationUpdateSpam, 0));
    }

    /**
     * Replaces the carousel's avisos with AnalyticsLogger.getAvisos, but only when the two lists
     * differ by equals. It returns early when the preference is missing or A() is false. For
     * example, avisos [a, b] and fresh [b, c] leave avisos as [b, c] and trim shownAvisos from {a,
     * b} to {b}. setVisible then gets true, the adapter is notified, the dots are redrawn at the
     * current item and an ActionRunnable is posted.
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

                avisosPreference.setVisible(!prefAvisos.isEmpty());
                ViewPager2 vp2 = avisosPreference.viewPager;
                // Until the ViewPager2 and its adapter exist, only the list, shownAvisos and
                // visibility are updated, and the adapter and dot refresh is skipped.
                if (vp2 != null && vp2.getAdapter() != null) {
                    avisosPreference.viewPager.getAdapter().notifyDataSetChanged();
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
        // ShowSPAMAlert stored as true with no overlay permission still ends with setChecked(false).
        Y = true;

        // Any exception from the sync is swallowed so the rest of R still runs.
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Z());
            // The preference screen is the one k0 installed, so every checkbox in it is compared
            // with stored values.
            syncCheckBoxes(getPreferenceScreen(), prefs);
        } catch (Exception ignored) { }


        // overlayGranted is only refreshed when m() is non-null; otherwise its previous value
        // decides the check below.
        if (m() != null) {
            MainActivity.overlayGranted =
                    MainActivity.hasOverlayPermission(Z());
        }

        if (showSpamAlertPreference != null && !MainActivity.overlayGranted) {
            showSpamAlertPreference.setChecked(false);
        }

        if (MainActivity.spamServicesDisabled) {
            if (coopPreference != null) {
                coopPreference.setChecked(false);
            }
            if (showSpamAlertPreference != null) {
                showSpamAlertPreference.setChecked(false);
            }
        }

        // Re-enable auto start/permission flows
        MainActivity mainActivity = (MainActivity) m();
        if (mainActivity != null) {
            mainActivity.canRequestPermissions = true;
            // Missing permissions lead to showMissingPermissionsDialog, otherwise the startup
            // flow goes on (this is where its gate opens); updateCoopState runs either way.
            if (!ToStringHelper.hasRequiredPermissions(mainActivity)) mainActivity.showMissingPermissionsDialog();
            else mainActivity.continueStartupFlow();
            updateCoopState(mainActivity);
        }


        // Refresh the PrivacyOptions button
        Preference privacyOptions = j0(KEY_PrivacyOptions);
        if (privacyOptions != null && m() != null) {
            privacyOptions.setVisible(ConsentManager.getInstance(m()).isPrivacyOptionsRequired());
        }

        refreshCarousel();

    }

    /**
     * Reads the three checkboxes through j0 instead of the static fields, and returns if any is
     * missing. Without required permissions all three get setChecked(false) and AnalysisEngine is
     * left alone. With them, when coop or spamAlert is checked, the push token is asked for and
     * UiHelper.onComplete sends the device registration with it; unchecking both sends nothing.
     */
    public final void updateCoopState(MainActivity main) {
        TwoStatePreference coop = (CheckBoxPreference) j0(KEY_Activate_COOP);
        TwoStatePreference spamAlert = (CheckBoxPreference) j0(KEY_ShowSPAMAlert);
        TwoStatePreference blacklist = (CheckBoxPreference) j0(KEY_Activat_blacklist);

        if (coop == null || spamAlert == null || blacklist == null) return;

        boolean canShow = ToStringHelper.hasRequiredPermissions(main);

        if (!canShow) {
            coop.setChecked(false);
            spamAlert.setChecked(false);
            blacklist.setChecked(false);
            return;
        }

        if (coop.isChecked() || spamAlert.isChecked()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new UiHelper((byte) 0));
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
     * Inflates R.xml.settings and installs it, or the sub-screen under rootKey, as the preference
     * screen; it reports an illegal state and changes nothing when the preference manager is null.
     */
    @Override
    public final void k0(String rootKey) {
        androidx.preference.PreferenceManager preferenceManager = getPreferenceManager();

        if (preferenceManager == null) {
            ErrorHandler.reportIllegalState("This should be called after super.onCreate.");
        } else {
            Context context = this.Z();
            // The manager does not commit while the inflated tree is bound; pending edits are
            // applied once inflation is done.
            PreferenceGroup preferenceRoot = preferenceManager.inflateFromResource(context, R.xml.settings, null);

            PreferenceScreen rootScreen = (PreferenceScreen) preferenceRoot;
            Preference preference = rootScreen;

            // A null rootKey keeps the whole root. A key naming anything other than a
            // PreferenceScreen is reported and returns before the screen changes.
            if (rootKey != null) {
                preference = rootScreen.findPreference(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    ArgumentChecker.reportIllegalArgument(LogUtils.concat("Preference object with key ", rootKey, " is not a PreferenceScreen"));
                    return;
                }
            }

            PreferenceScreen targetScreen = (PreferenceScreen) preference;
            // Nothing happens when the target is already installed; otherwise the old screen is
            // detached, replaced, and one bind of the new screen is posted.
            setPreferenceScreen(targetScreen);

        }
    }



    /**
     * Reloads every checkbox from the default SharedPreferences, for MainActivity after it has
     * written them; does nothing before the screen exists.
     */
    public final void refreshSwitches() {
        if (prefs != null) {
            syncCheckBoxes(getPreferenceScreen(), prefs);
        }
    }

    /**
     * Reads KEY_Activat_blacklist from the default SharedPreferences, with false as the default,
     * and calls setChecked only when the checkbox's state differs. It does nothing when A() is false
     * or the preference is missing. An absent key counts as false, so a checked checkbox gets
     * setChecked(false).
     */
    public final void syncBlacklistPref() {
        Context ctx = A() ? p() : null;

        if (ctx != null) {
            TwoStatePreference pref = (CheckBoxPreference) j0(KEY_Activat_blacklist);

            if (pref != null) {
                boolean state = PreferenceManager
                        .getDefaultSharedPreferences(ctx)
                        .getBoolean(KEY_Activat_blacklist, false);

                if (pref.isChecked() != state) {
                    pref.setChecked(state);
                }
            }

        }
    }



}
