/*
 * Builds and runs the settings screen. m0 inflates R.xml.settings and installs the resulting
 * screen. K then stores a handler object in the e or f field of each known preference, registers
 * prefsListener on the default SharedPreferences (N unregisters it), and calls C on optional
 * entries with whether a Spanish SIM is present, a feature flag is on or privacy options are
 * required. Each run of U copies stored booleans back into the checkboxes and forces the
 * overlay-related boxes off when overlay permission is missing or headless mode is on. It then
 * lets syncSpamToggles send a device update through the SpamServer instance.
 */
package obvovia.brivivan;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.work.k0_2;

import app.core.ActionCallbackHandler;
import app.ui.ConsentManager;
import app.ui.HomePreferenceHandler;
import app.ui.PrivacyOptionsUpdater;
import app.ui.SettingToggleListener;
import app.ui.SpamServer;
import app.ui.SwitchChangeHandler;
import app.ui.SwitchedCallback;
import config.FeatureFlags;
import app.helpers.AppUtils;
import listeners.PrefsChangeListener;

import r1.m_2;
import r1.p_2;
import r1.q_2;

import java.util.ArrayList;

public class Home extends m_2 implements View.OnClickListener{

    /**
     * Assigned in K and read by N to unregister; it stays null until K runs, which is why N checks
     * it.
     */
    public SharedPreferences prefs;
    /**
     * Final, so the exact instance registered in K is the one N removes; unregistering only works
     * with the identical listener object.
     */
    public final PrefsChangeListener prefsListener =
            new PrefsChangeListener(1, this);
    public static Boolean falseFlag = false;
    public SpamServer spamManager;

    /**
     * Static and reassigned by every K run, so it refers to the checkbox of the Home most recently
     * created; U and the migration block read it.
     */
    public static CheckBoxPreference spamAlertCheckBox;
    public static CheckBoxPreference coopCheckBox;
    public static int unusedCounter = 0;
    /**
     * Walks the preference tree depth-first, recursing into each nested PreferenceGroup. For every
     * CheckBoxPreference whose key has a stored entry, it calls F with the stored boolean only
     * when that differs from m0. Boxes without a key or stored entry are left alone, and a null
     * group returns at once. Example: stored "No_contacte"=true with m0 false leads to F(true);
     * stored false with m0 false makes no call.
     */
    public static void syncCheckBoxes(PreferenceGroup grp, SharedPreferences prefs) {
        if (grp == null) return;
        for (int i = 0; i < grp.n0.size(); i++) {
            Preference pref = grp.G(i);
            if (pref instanceof PreferenceGroup) {
                syncCheckBoxes((PreferenceGroup) pref, prefs);
            } else if (pref instanceof CheckBoxPreference) {
                CheckBoxPreference checkBox = (CheckBoxPreference) pref;
                String key = checkBox.l;
                if (key != null && prefs.contains(key)) {
                    boolean value = prefs.getBoolean(key, checkBox.m0);
                    if (checkBox.m0 != value) {
                        checkBox.F(value);
                    }
                }
            }
        }
    }

    /**
     * Reads the default SharedPreferences and gets the SpamServer instance, then registers
     * prefsListener. It runs the one-time coop/spam-alert migration, stores a handler in each
     * checkbox's e field and sets up the about, privacy, Comercial400, not-spam, bug-report and
     * carousel entries. The checkbox lookups are cast without a null check before their e fields
     * are written, so those keys must exist in the inflated screen.
     */
    @Override
    public void K(final Bundle bundle) {
        super.K(bundle);
        final CheckBoxPreference Deb;
        final CheckBoxPreference OrigenDesconegut;
        final CheckBoxPreference noContacte;
        final CheckBoxPreference Push;
        final CheckBoxPreference Push_dupli;
        final CheckBoxPreference Push_SPAM;
        final Context contextPreferences = this.m().getBaseContext();
        // Must be assigned before the listener registration and the migration flag read that
        // follow.
        prefs = PreferenceManager.getDefaultSharedPreferences(contextPreferences);
        
        m().getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);

        spamManager = SpamServer.getInstance(m(), contextPreferences);
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);

        Deb = (CheckBoxPreference) l0("Activat_blacklist");
        OrigenDesconegut = (CheckBoxPreference) l0("Origen_desconegut");
        noContacte = (CheckBoxPreference) l0("No_contacte");
        Push = (CheckBoxPreference) l0("Enviar_missatge");
        Push_dupli = (CheckBoxPreference) l0("Notification_Blocked");
        Push_SPAM = (CheckBoxPreference) l0("Notification_Suggested_Number");

        final CheckBoxPreference Push_update_SPAM = (CheckBoxPreference) l0("Push_notification_update_SPAM");
        coopCheckBox = (CheckBoxPreference) l0("Activate_COOP");
        spamAlertCheckBox = (CheckBoxPreference) l0("ShowSPAMAlert");

        // Forçar migració de valors 1.11.3 amunt
        if (coopCheckBox != null && spamAlertCheckBox != null &&
            !prefs.getBoolean("spamPrefsMigratedFrom1113", false)) {
            // Example: on the first run with both boxes' m0 true, coopCheckBox gets F(false); if
            // either is false, nothing changes.
            if (coopCheckBox.m0 && spamAlertCheckBox.m0) {
                coopCheckBox.F(false);
            }
            // Written whether or not F ran, so this check happens once; later runs skip the block
            // even if both boxes are true again.
            prefs.edit().putBoolean("spamPrefsMigratedFrom1113", true).apply();
        }

        // The trailing integer given to ActionCallbackHandler, SettingToggleListener,
        // SwitchChangeHandler and HomePreferenceHandler tells instances of the same class apart;
        // each class receives distinct values in this method.
        Deb.e = new io.grpc.okhttp.internal.e_2(26, Deb);
        if (spamAlertCheckBox != null)
            spamAlertCheckBox.e = new HomePreferenceHandler(this, 0);
        OrigenDesconegut.e = new ActionCallbackHandler( 27, OrigenDesconegut );

        noContacte.e = new SettingToggleListener(this, noContacte, 1); 


        spamAlertCheckBox.e = new SwitchChangeHandler( this, contextPreferences, 0 );
        coopCheckBox.e = new SwitchChangeHandler( this, contextPreferences, 1 );
        Push.e = new SettingToggleListener( this, Push, 2 );
        Push_dupli.e = new SettingToggleListener(this, Push_dupli, 3);
        Push_SPAM.e = new SettingToggleListener(this, Push_SPAM, 4);

        final Preference AboutBlackcallPreference = l0(x(R.string.AboutTitle));
        if(AboutBlackcallPreference != null){
            AboutBlackcallPreference.f = new HomePreferenceHandler(this, 1);
        }
        
        final Preference privacyPref = l0("privacy_options");
        // The m() null check guards ConsentManager.getInstance, which is handed m().
        if (privacyPref != null && m() != null) {
            ConsentManager consentManagerInstance =
                    ConsentManager.getInstance(m());

            // Evaluated once here from the current consent state; PrivacyOptionsUpdater is queued
            // for when consent is ready, and U repeats this call.
            privacyPref.C(consentManagerInstance.isPrivacyOptionsRequired());

            consentManagerInstance.whenConsentReady(new PrivacyOptionsUpdater(this,
                    consentManagerInstance));

            privacyPref.f = new k0_2(
                    this, 22, consentManagerInstance);
        }


        
        final Preference comercial400Pref = l0("Comercial400_mode");

        if (comercial400Pref != null) {

            // Example: without a Spanish SIM the entry only gets C(false) and no handlers; with
            // one it gets C(true), and if it is a ListPreference also a k0 handler and a j() call,
            // plus SwitchedCallback in e.
            boolean comercial400Autorizado = PhoneUtils.isSpanishSim(q());
            comercial400Pref.C(comercial400Autorizado);
            if (comercial400Autorizado) {
                if(comercial400Pref instanceof ListPreference) {
                    ListPreference listPreference = (ListPreference) comercial400Pref;
                    listPreference.k0 = new HomePreferenceHandler(this, 2);
                    listPreference.j();
                }
                comercial400Pref.e = new SwitchedCallback(1);
            }
        }
        final Preference notSpamReportPref = l0("not_spam_report");
        if (notSpamReportPref != null) {
            // The flag only feeds C; the click handler in f is attached either way.
            boolean notSpamAutorizado = FeatureFlags.getInstance().isEnabled("NOT_SPAM_FORM_ACTIVATED");
            notSpamReportPref.C(notSpamAutorizado);
            notSpamReportPref.f = new HomePreferenceHandler(this, 3);
        }
        Preference reportBugPref = l0("report_bug");
        if (reportBugPref != null) {
            reportBugPref.f = new HomePreferenceHandler(this, 4);
        }
        // The key must resolve to a CarruselDeAvisosPreference, otherwise the cast throws
        // ClassCastException.
        CarruselDeAvisosPreference carruselPreference = (CarruselDeAvisosPreference) l0("avisos_configuracion");
        if (carruselPreference != null) {
            carruselPreference.avisosHelper = new HomePreferenceHandler(
                    this, 5);
        }
        refreshCarousel();
        Push_update_SPAM.e = new SettingToggleListener(
                this, Push_update_SPAM, 0);
    }
    
    /**
     * Unregisters the same prefsListener registered in K, skipping it when K never assigned prefs.
     */
    @Override
    public void N()
    {
        Y=true;
        SharedPreferences prefs = this.prefs;
        if (prefs != null) {
            SharedPreferences.OnSharedPreferenceChangeListener listener = prefsListener;
            if (listener != null) prefs.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }

    /**
     * Clears MainActivity.homeVisible, which U sets true, so the flag is true only between U and
     * T; the cast fails if the host is not a MainActivity.
     */
    @Override
    public void T()
    {
        Y=true;
        MainActivity activity = (MainActivity) m();
        if (activity != null) {
            activity.homeVisible=false;
        }

    }

    /**
     * Depends on K having run first, because spamManager is only assigned there.
     */
    @Override
    public void W() {
        super.W();
        spamManager.refresh();
    }

    @Override
    public void Y(final View view, Bundle savedInstanceState) {
        super.Y(view, savedInstanceState);
        // Each new Home overwrites this static, so it always points to the latest instance.
        MainActivity.homeScreen = this;
    }

    /**
     * Inflates R.xml.settings through p_2 using w0, keeping rm.e true while inflating and applying
     * rm.d. A non-null key narrows the result to a nested screen and throws
     * IllegalArgumentException if that key is not a PreferenceScreen. Only when the screen differs
     * from rm.g does it call u() on the old one, replace it, set y0, and send message 1 to B0 when
     * z0 is set and none is pending, so repeated calls queue at most one message.
     */
    @Override
    public void m0(String preferencesRootKey)
    {
        q_2 rm = this.w0;
        if (rm == null)
        {
            throw new RuntimeException(
                    "This should be called after super.onCreate.");
        }

        Context styledContext = c0();
        rm.e = true;
        p_2 scheduler = new p_2(styledContext, rm);
        int layoutId = R.xml.settings;
        XmlResourceParser parser = styledContext.getResources().getXml(layoutId);
        PreferenceGroup screen;
        try {
            screen = scheduler.c(
                    parser);
        } finally {
            // Closed in finally so the parser is released even when c throws.
            parser.close();
        }
        Preference preferenceScreen = (PreferenceScreen) screen;
        preferenceScreen.p(rm);
        SharedPreferences.Editor editor = rm.d;
        if (editor != null) editor.apply();
        rm.e = false;

        if (preferencesRootKey != null) {
            preferenceScreen = ((PreferenceScreen) screen).F(preferencesRootKey);
            if (!(preferenceScreen instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(
                        "Preference object with key " + preferencesRootKey + " is not a PreferenceScreen");
            }
        }

        PreferenceScreen incomingPreferenceScreen = (PreferenceScreen) preferenceScreen;

        if (incomingPreferenceScreen != rm.g) {
            if (rm.g != null) {

                rm.g.u();
            }
            rm.g = incomingPreferenceScreen;

            y0 = true;
            if (z0 && !B0.hasMessages(1)) {
                B0.obtainMessage(1).sendToTarget();
            }
        }
    }

    /**
     * Brings the carousel's avisos list in line with AppUtils.getActiveIssues in place, returning
     * early when the preference is absent, C() is false, q() is null or the lists are already
     * equal. Example: current [A,B], fresh [B,C] gives avisos [B,C], and shownAvisos {A,B} becomes
     * {B}. Then C is called with whether any issue remains, the pager adapter gets d() and the
     * dots are updated; a d_2 task is posted only when the list is non-empty.
     */
    public void refreshCarousel() {
        CarruselDeAvisosPreference carrusel =
                (CarruselDeAvisosPreference) l0("avisos_configuracion");
        if (carrusel == null) return;

        ArrayList current = carrusel.avisos;
        if (!C()) return;
        Context ctx = q();
        if (ctx == null) return;

        ArrayList fresh = AppUtils.getActiveIssues(ctx);
        if (current.equals(fresh))  {
            return;
        }

        current.clear();
        current.addAll(fresh);
        carrusel.shownAvisos.retainAll(current);
        carrusel.C(!current.isEmpty());

        if (carrusel.avisosPager != null && carrusel.avisosPager.getAdapter() != null) {
            carrusel.avisosPager.getAdapter().d();
            carrusel.updateDots(carrusel.avisosPager.getCurrentItem());
            if (carrusel.avisosPager != null && !current.isEmpty()) {
                carrusel.avisosPager.post(
                        new androidx.activity.d_2(
                                21, carrusel));
            }
        }
    }

    /**
     * Syncs checkboxes from storage, with any exception ignored so the rest still runs. It
     * refreshes overlayPermissionGranted only when m() is non-null, otherwise keeping the previous
     * static value. The spam alert box is turned off without that permission, and both overlay
     * boxes are turned off in headless mode. It marks the activity visible, requests missing
     * permissions, syncs spam toggles, recomputes the privacy entry and refreshes the carousel.
     */
    @Override
    public void U()
    {
        Y = true;
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(c0());
            syncCheckBoxes(w0.g, prefs);
        } catch (Exception ignored) {}
        if (this.m() != null)
            MainActivity.overlayPermissionGranted = MainActivity.canDrawOverlays(c0());
        if (spamAlertCheckBox != null && !MainActivity.overlayPermissionGranted) {
            spamAlertCheckBox.F(false);
        }
        // HeadlessMode: Assegurar que overlays estan desactivats
        if (MainActivity.headlessMode) {
            if (coopCheckBox != null) coopCheckBox.F(false);
            if (spamAlertCheckBox != null) spamAlertCheckBox.F(false);
        }
        MainActivity a = (MainActivity) m();
        if (a != null) {
            a.homeVisible=true;
            if (!a.hasRequiredPermissions()) {
                a.homeVisible=true;
                a.requestRequiredPermissions();
            }

            syncSpamToggles(a);

        }        final Preference privacyPref = l0("privacy_options");
        if (privacyPref != null && m() != null) {
            privacyPref.C(ConsentManager.getInstance(m()).isPrivacyOptionsRequired());
        }
        refreshCarousel();
    }
    /**
     * Looks up the three boxes by key each time instead of using the static fields, and returns if
     * any is missing. Without required permissions all three get F(false) and no update is sent.
     * Otherwise sendDeviceUpdate(true) runs when either coop or spam alert has m0 true; for
     * example coop false and alert true sends, both false sends nothing.
     */
    public void syncSpamToggles(MainActivity a) {
        final CheckBoxPreference prefCoOp =
                (CheckBoxPreference) l0("Activate_COOP");
        final CheckBoxPreference prefSpamAlert =
                (CheckBoxPreference) l0("ShowSPAMAlert");
        final CheckBoxPreference blacklist =
                (CheckBoxPreference) l0("Activat_blacklist");
        if (prefCoOp == null || prefSpamAlert == null || blacklist == null) return;
        if (!a.hasRequiredPermissions()) {
            prefCoOp.F(false);
            prefSpamAlert.F(false);
            blacklist.F(false);
            return;
        }
        if (prefCoOp.m0 || prefSpamAlert.m0) {
            spamManager.sendDeviceUpdate(true);
        }
    }
    @Override
    public void onClick(View v) {
    }

}
