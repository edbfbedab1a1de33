/*
 * Handles five checkbox preference toggles chosen by type: 0 for push spam-update notifications, 1
 * for non-contacts blocking, 2 for sending SMS, 3 for blocking notifications, and any other value
 * for suggestion notifications. Turning one off only logs a DEACTIVATE event. Turning one on
 * checks the permission it relies on through f0.f_2, asks for it when missing, then logs an
 * ACTIVATE event. Type 1 also starts a background StartupTask once READ_CONTACTS is already held.
 */
package app.ui;

import android.content.Context;
import android.os.Build;

import androidx.preference.CheckBoxPreference;

import obvovia.brivivan.MainActivity;
import unnamed.HostActivity;
import unnamed.SettingsFragment;

/**
 * Unified OnPreferenceChangeListener for simple "require permission, then enable"
 * toggle preferences. Each instance encapsulates the target fragment and a reference
 * to the CheckBoxPreference itself (for isChecked() tracking).
 */
public final class SettingToggleListener implements r1.f_2 {
    /**
     * type selects the branch in h. preference is the checkbox whose isChecked() is read. A
     * checked preference is handled as being turned off, since that branch logs the DEACTIVATE
     * event.
     */
    public final int type;
    public final SettingsFragment fragment;
    public final CheckBoxPreference preference;

    public SettingToggleListener(SettingsFragment fragment, CheckBoxPreference preference, int type) {
        this.type = type;
        this.fragment = fragment;
        this.preference = preference;
    }

    /**
     * Branches on the preference's checked state, not on newValue. newValue is only cast, so a
     * non-Boolean value throws ClassCastException. Every branch returns true, so the change is
     * always accepted, even while a permission request is still pending.
     */
    @Override
    public final boolean h(Object newValue) {
        SettingsFragment f = fragment;
        switch (type) {
            case 0: {
                ((Boolean) newValue).getClass();
                if (preference.isChecked()) {
                    // Desactivando: no permission needed
                    MainActivity.analytics.logEvent("DEACTIVATE_PUSH_NOTFICATION_UPDATE_SPAM", null);
                } else {
                    // Activando: necesita POST_NOTIFICATIONS
                    if (Build.VERSION.SDK_INT >= 33
                            && f0.f_2.a(f.m(), "android.permission.POST_NOTIFICATIONS") != 0) {
                        // Request code 12 is used by type 0, type 3 and the default, so a result
                        // for it does not identify which toggle asked. The ACTIVATE event below is
                        // logged before any answer arrives.
                        if (f0.f_2.j(f.m(), "android.permission.POST_NOTIFICATIONS")) {
                            f0.f_2.i(f.m(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                        } else {
                            f0.f_2.i(f.m(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                        }
                    }
                    MainActivity.analytics.logEvent("ACTIVATE_PUSH_NOTFICATION_UPDATE_SPAM", null);
                }
                return true;
            }
            case 1: {
                ((Boolean) newValue).getClass();
                if (preference.isChecked()) {
                    // Desactivando: no permission needed
                    MainActivity.analytics.logEvent("DEACTIVATE_NON_CONTACTS_BLOCKING", null);
                } else {
                    // Activando: necesita READ_CONTACTS
                    int rc = f0.f_2.a(f.m(), "android.permission.READ_CONTACTS");
                    // The blocking work starts only when READ_CONTACTS is already held. A
                    // StartupTask with code 4 runs on a new thread using the application context,
                    // then requestCallScreeningRole(false) is called when the host is a
                    // MainActivity.
                    if (rc == 0) {
                        MainActivity.analytics.logEvent("ACTIVATE_NON_CONTACTS_BLOCKING", null);
                        Context appCtx = f.m().getApplicationContext();
                        Thread thread = new Thread(new app.core.StartupTask(appCtx, 4));
                        thread.start();
                        // The instanceof test guards the cast, so on another host the role request
                        // is skipped while the StartupTask still runs.
                        if (f.m() instanceof MainActivity) {
                            ((MainActivity) fragment.m()).requestCallScreeningRole(false);
                        }
                    } else if (f0.f_2.j(f.m(), "android.permission.READ_CONTACTS")) {
                        // Without the permission, only a request with code 6 is made and
                        // PERMISSION_READ_CONTACTS_REQUESTED is logged. No ACTIVATE event is
                        // logged and no StartupTask starts on this path.
                        MainActivity.analytics.logEvent("PERMISSION_READ_CONTACTS_REQUESTED", null);
                        f0.f_2.i(f.m(), new String[]{"android.permission.READ_CONTACTS"}, 6);
                    } else {
                        MainActivity.analytics.logEvent("PERMISSION_READ_CONTACTS_REQUESTED", null);
                        f0.f_2.i(f.m(), new String[]{"android.permission.READ_CONTACTS"}, 6);
                    }
                }
                return true;
            }
            case 2: {
                ((Boolean) newValue).getClass();
                // The SMS toggle does nothing beyond logging and, when needed, asking for
                // SEND_SMS. The f0.f_2.a result only decides whether to ask.
                if (preference.isChecked()) {
                    // Desactivando: no permission needed
                    MainActivity.analytics.logEvent("DEACTIVATE_SEND_SMS", null);
                } else {
                    // Activando: necesita SEND_SMS
                    int rc = f0.f_2.a(f.m(), "android.permission.SEND_SMS");
                    // When SEND_SMS is missing and f0.f_2.j returns true, an explanation dialog is
                    // shown through showSmsPermissionDialog instead of a direct request with code
                    // 2. The cast throws ClassCastException if the result of m() is not a
                    // HostActivity.
                    if (rc != 0) {
                        if (f0.f_2.j(f.m(), "android.permission.SEND_SMS")) {
                            MainActivity.showSmsPermissionDialog((HostActivity) f.m(), true, false);
                        } else {
                            f0.f_2.i(f.m(), new String[]{"android.permission.SEND_SMS"}, 2);
                        }
                    }
                    // Logged even when the permission is still missing.
                    MainActivity.analytics.logEvent("ACTIVATE_SEND_SMS", null);
                }
                return true;
            }
            case 3: {
                ((Boolean) newValue).getClass();
                if (preference.isChecked()) {
                    // Desactivando: no permission needed
                    MainActivity.analytics.logEvent("DEACTIVATE_SHOW_NOTIFICATION_BLOCKING", null);
                } else {
                    // Same notification permission path as type 0.
                    if (Build.VERSION.SDK_INT >= 33
                            && f0.f_2.a(f.m(), "android.permission.POST_NOTIFICATIONS") != 0) {
                        if (f0.f_2.j(f.m(), "android.permission.POST_NOTIFICATIONS")) {
                            f0.f_2.i(f.m(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                        } else {
                            f0.f_2.i(f.m(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                        }
                    }
                    MainActivity.analytics.logEvent("ACTIVATE_SHOW_NOTIFICATION_BLOCKING", null);
                }
                return true;
            }
            default: {
                ((Boolean) newValue).getClass();
                if (preference.isChecked()) {
                    // Desactivando: no permission needed
                    MainActivity.analytics.logEvent("DEACTIVATE_SHOW_NOTIFICATION_SUGGESTION", null);
                } else {
                    // Same path as types 0 and 3, and any type above 3 lands here.
                    if (Build.VERSION.SDK_INT >= 33
                            && f0.f_2.a(f.m(), "android.permission.POST_NOTIFICATIONS") != 0) {
                        if (f0.f_2.j(f.m(), "android.permission.POST_NOTIFICATIONS")) {
                            f0.f_2.i(f.m(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                        } else {
                            f0.f_2.i(f.m(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                        }
                    }
                    MainActivity.analytics.logEvent("ACTIVATE_SHOW_NOTIFICATION_SUGGESTION", null);
                }
                return true;
            }
        }
    }
}
