package app.ui;

import android.content.Context;
import android.os.Build;

import androidx.preference.CheckBoxPreference;

import obvovia.brivivan.Home;
import obvovia.brivivan.MainActivity;

/**
 * Unified OnPreferenceChangeListener for simple "require permission, then enable"
 * toggle preferences. Each instance encapsulates the target fragment and a reference
 * to the CheckBoxPreference itself (for isChecked() tracking).
 */
public final class SettingToggleListener implements r1.f_2 {
    /**
     * Selects the toggle by its analytics events: 0 push spam-update notification, 1 non-contacts
     * blocking, 2 SMS sending, 3 blocking notification, any other value the suggestion
     * notification.
     */
    public final int type;
    public final Home fragment;
    public final CheckBoxPreference preference;

    public SettingToggleListener(Home fragment, CheckBoxPreference preference, int type) {
        this.type = type;
        this.fragment = fragment;
        this.preference = preference;
    }

    /**
     * Branches on the preference's m0 flag, not on newValue. newValue is only cast, so a
     * non-Boolean value throws ClassCastException. Every branch returns true, so the change is
     * always accepted, even while a permission request is still pending.
     */
    @Override
    public final boolean h(Object newValue) {
        Home f = fragment;
        switch (type) {
            case 0: {
                ((Boolean) newValue).getClass();
                if (preference.m0) {
                    // Desactivando: no permission needed
                    MainActivity.analytics.a(null, "DEACTIVATE_PUSH_NOTFICATION_UPDATE_SPAM");
                } else {
                    // Activando: necesita POST_NOTIFICATIONS
                    if (Build.VERSION.SDK_INT >= 33
                            && f0.f_2.a(f.m(), "android.permission.POST_NOTIFICATIONS") != 0) {
                        // Reached only on API 33+ when notification permission is missing. Both
                        // branches send the same request. Code 12 is shared with case 3 and the
                        // default case, so a result handler cannot tell these toggles apart by
                        // request code.
                        if (f0.f_2.j(f.m(), "android.permission.POST_NOTIFICATIONS")) {
                            f0.f_2.i(f.m(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                        } else {
                            f0.f_2.i(f.m(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                        }
                    }
                    // Logged whether or not the permission was already granted or has just been
                    // requested.
                    MainActivity.analytics.a(null, "ACTIVATE_PUSH_NOTFICATION_UPDATE_SPAM");
                }
                return true;
            }
            case 1: {
                ((Boolean) newValue).getClass();
                if (preference.m0) {
                    // Desactivando: no permission needed
                    MainActivity.analytics.a(null, "DEACTIVATE_NON_CONTACTS_BLOCKING");
                } else {
                    // Activando: necesita READ_CONTACTS
                    int rc = f0.f_2.a(f.m(), "android.permission.READ_CONTACTS");
                    // The background thread and the MainActivity update run only when
                    // READ_CONTACTS is already granted. Otherwise only a request with code 6 is
                    // made, and no ACTIVATE event is logged.
                    if (rc == 0) {
                        MainActivity.analytics.a(null, "ACTIVATE_NON_CONTACTS_BLOCKING");
                        Context appCtx = f.m().getApplicationContext();
                        // The task gets the application context, not the fragment's host, so the
                        // thread does not keep the host referenced.
                        Thread thread = new Thread(new j.n_2(appCtx, 3));
                        thread.start();
                        // Skipped when the host is not a MainActivity.
                        if (f.m() instanceof MainActivity) {
                            ((MainActivity) fragment.m()).updateContactsBlocking(false);
                        }
                    } else if (f0.f_2.j(f.m(), "android.permission.READ_CONTACTS")) {
                        MainActivity.analytics.a(null, "PERMISSION_READ_CONTACTS_REQUESTED");
                        f0.f_2.i(f.m(), new String[]{"android.permission.READ_CONTACTS"}, 6);
                    } else {
                        MainActivity.analytics.a(null, "PERMISSION_READ_CONTACTS_REQUESTED");
                        f0.f_2.i(f.m(), new String[]{"android.permission.READ_CONTACTS"}, 6);
                    }
                }
                return true;
            }
            case 2: {
                ((Boolean) newValue).getClass();
                if (preference.m0) {
                    // Desactivando: no permission needed
                    MainActivity.analytics.a(null, "DEACTIVATE_SEND_SMS");
                } else {
                    // Activando: necesita SEND_SMS
                    int rc = f0.f_2.a(f.m(), "android.permission.SEND_SMS");
                    if (rc != 0) {
                        if (f0.f_2.j(f.m(), "android.permission.SEND_SMS")) {
                            // When a rationale should be shown, the app's own rationale dialog
                            // runs instead of a direct request with code 2.
                            MainActivity.showSmsPermissionRationale(f.m(), true, false);
                        } else {
                            f0.f_2.i(f.m(), new String[]{"android.permission.SEND_SMS"}, 2);
                        }
                    }
                    // Logged even when SEND_SMS is still missing.
                    MainActivity.analytics.a(null, "ACTIVATE_SEND_SMS");
                }
                return true;
            }
            case 3: {
                ((Boolean) newValue).getClass();
                if (preference.m0) {
                    // Desactivando: no permission needed
                    MainActivity.analytics.a(null, "DEACTIVATE_SHOW_NOTIFICATION_BLOCKING");
                } else {
                    // Same permission flow as case 0, with the same request code 12.
                    if (Build.VERSION.SDK_INT >= 33
                            && f0.f_2.a(f.m(), "android.permission.POST_NOTIFICATIONS") != 0) {
                        if (f0.f_2.j(f.m(), "android.permission.POST_NOTIFICATIONS")) {
                            f0.f_2.i(f.m(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                        } else {
                            f0.f_2.i(f.m(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                        }
                    }
                    MainActivity.analytics.a(null, "ACTIVATE_SHOW_NOTIFICATION_BLOCKING");
                }
                return true;
            }
            default: {
                ((Boolean) newValue).getClass();
                if (preference.m0) {
                    // Desactivando: no permission needed
                    MainActivity.analytics.a(null, "DEACTIVATE_SHOW_NOTIFICATION_SUGGESTION");
                } else {
                    // Same permission flow as case 0, with the same request code 12.
                    if (Build.VERSION.SDK_INT >= 33
                            && f0.f_2.a(f.m(), "android.permission.POST_NOTIFICATIONS") != 0) {
                        if (f0.f_2.j(f.m(), "android.permission.POST_NOTIFICATIONS")) {
                            f0.f_2.i(f.m(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                        } else {
                            f0.f_2.i(f.m(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                        }
                    }
                    MainActivity.analytics.a(null, "ACTIVATE_SHOW_NOTIFICATION_SUGGESTION");
                }
                return true;
            }
        }
    }
}
