/*
 * One handler serves three preference roles for a SettingsFragment. For clicks, actionId selects
 * the branch: 1 shows the About dialog, 3 builds a picker of recent calls whose numbers
 * BlacklistDatabase.isNumberCoop flags, and any other value opens the bug report form. The summary
 * joins the selected list entry with a fixed string. The change check blocks switching a value on
 * while ToStringHelper reports missing permissions.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import java.text.SimpleDateFormat;
import java.util.Locale;

import compat.PermissionHelper;
import preferencesupport.ChangeValidator;
import preferencesupport.ClickAction;
import preferencesupport.SummarySource;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import unnamed.BlacklistDatabase;
import unnamed.SettingsFragment;
import unnamed.ToStringHelper;

public final class HomePreferenceHandler implements ChangeValidator, SummarySource, ClickAction {
  /**
   * Read only by onPreferenceClick, so a single instance handles just one kind of click.
   */
  public final int actionId;
  public final SettingsFragment home;

  public HomePreferenceHandler(final SettingsFragment home, final int actionId) {
      this.actionId = actionId;
    this.home = home;
  }

  @Override
  public boolean onPreferenceClick(final Preference preference) {

    switch (this.actionId) {
      case 1:
          // Any fragment already tagged "dialog" is removed first, so the new dialog never stacks
          // on an older one with the same tag.
          FragmentManager fragmentManager = home.m().getSupportFragmentManager();
          Fragment previousDialog = fragmentManager.findFragmentByTag("dialog");
          if (previousDialog != null) {
              FragmentTransaction transaction = fragmentManager.beginTransaction();
              transaction.remove(previousDialog);
              transaction.commitAllowingStateLoss();
          }

          AboutDialogFragment aboutDialogFragment = new AboutDialogFragment();
          aboutDialogFragment.g0(new Bundle());
          // A failure to show the dialog is only logged, and the click still returns true.
          try {
              aboutDialogFragment.s0(fragmentManager, "dialog");
          } catch (Exception e) {
              android.util.Log.w("CustomBroadcastReceiver", "no se pudo mostrar el dialogo Acerca de", e);
          }
      break;
      case 3:
            SettingsFragment hh = home;
            MainActivity activity = (MainActivity) hh.m();
            // With no activity attached, the branch ends quietly and shows no toast.
            if (activity == null) break;
            // The picker cannot be built without the call log permission.
            if (PermissionHelper.checkPermission(activity, "android.permission.READ_CALL_LOG") != PackageManager.PERMISSION_GRANTED) {
                android.widget.Toast.makeText(activity, R.string.NotSpamNeedCallLog, android.widget.Toast.LENGTH_LONG).show();
                break;
            }
            // These four lists stay index-aligned, because each accepted row appends to all four
            // at once.
            java.util.ArrayList<String> notSpamNumbers = new java.util.ArrayList<>();
            java.util.ArrayList<String> notSpamNames = new java.util.ArrayList<>();
            java.util.ArrayList<Integer> notSpamCallTypes = new java.util.ArrayList<>();
            java.util.ArrayList<Long> notSpamDates = new java.util.ArrayList<>();
            Cursor callCursor = null;
            try {
                callCursor = activity.getContentResolver().query(
                        android.provider.CallLog.Calls.CONTENT_URI,
                        new String[]{android.provider.CallLog.Calls.NUMBER, android.provider.CallLog.Calls.CACHED_NAME,
                                android.provider.CallLog.Calls.TYPE, android.provider.CallLog.Calls.DATE},
                        null, null, android.provider.CallLog.Calls.DATE + " DESC");
                if (callCursor != null) {
                    // Rows come newest first, and the loop stops after 30 distinct numbers. If the
                    // newest 50 calls hold 40 flagged numbers, only the 30 most recent are kept.
                    while (callCursor.moveToNext() && notSpamNumbers.size() < 30) {
                        String number = callCursor.getString(0);
                        // Blank numbers are dropped. Repeats are dropped too, so each number
                        // appears once, with the name, type and date of its latest call.
                        if (number == null || number.trim().isEmpty()) continue;
                        if (notSpamNumbers.contains(number)) continue;
                        boolean isSpamCoopEntry = false;
                        try {
                            // If blacklistDatabase is null, getClass throws, and the empty catch
                            // treats the number as unflagged, which skips it.
                            MainActivity.blacklistDatabase.getClass();
                            isSpamCoopEntry = BlacklistDatabase.isNumberCoop(activity, number);
                        } catch (Exception __) {}
                        if (!isSpamCoopEntry) continue;
                        notSpamNumbers.add(number);
                        notSpamNames.add(callCursor.getString(1));
                        notSpamCallTypes.add(callCursor.getInt(2));
                        notSpamDates.add(callCursor.getLong(3));
                    }
                }
            } catch (Exception ex) {
                // ignore
            } finally {
                if (callCursor != null) callCursor.close();
            }
            // With no flagged calls, a toast replaces the dialog.
            if (notSpamNumbers.isEmpty()) {
                android.widget.Toast.makeText(activity, R.string.NotSpamNoSpamCalls, android.widget.Toast.LENGTH_LONG).show();
            } else {
                androidx.room.o_2 alertDialogBuilderot = new androidx.room.o_2(activity, R.style.RoundedBorderAlertDialog);
                j.i_2 notSpamPickerDialog = alertDialogBuilderot.a();
                View notSpamPickerView = hh.getLayoutInflater().inflate(R.layout.dialog_not_spam_picker, null);
                notSpamPickerDialog.setCustomView(notSpamPickerView);
                notSpamPickerView.findViewById(R.id.not_spam_picker_close).setOnClickListener(
                        new DialogClickListener(notSpamPickerDialog, 5));
                // Formats each call's date as weekday, day, month, year and 24-hour time in the
                // device locale.
                SimpleDateFormat pmsng = new SimpleDateFormat("EEE, d MMM yyyy • HH:mm", Locale.getDefault());
                android.widget.ListView listViewnspk = (android.widget.ListView) notSpamPickerView.findViewById(R.id.not_spam_picker_list);
                listViewnspk.setAdapter(new NotSpamCallAdapter(hh, activity, notSpamNumbers, notSpamNames, notSpamNumbers, pmsng, notSpamDates, notSpamCallTypes));
                // The listener gets the same numbers list the adapter shows, so a clicked position
                // maps to its number.
                listViewnspk.setOnItemClickListener(new NumberListClickListener(notSpamPickerDialog, activity, notSpamNumbers));
                notSpamPickerDialog.show();
            }
      break;
      default:
                // Without an attached activity, no bug report form is shown.
                if (home.m() != null) {
                    FragmentActivity cc = home.m();
                    BugReportDialog reportFragment = new BugReportDialog();
                    reportFragment.s0(cc.getSupportFragmentManager(), "bugReportForm");
                }
       break;
    }
    // True is returned on every path, including the early breaks.
    return true;
  }

  @Override
  public CharSequence provideSummary(final Preference preference) {
    // The preference must be a ListPreference, or the cast throws. An entry of "Block" gives
    // "Block" plus a newline and the fixed string, while a null entry gives the fixed string
    // alone.
    CharSequence summary = ((ListPreference) preference).getEntry();
    String txThis =  home.v(R.string.Comercial400Summary);
    return summary == null ? txThis : summary + "\n" + txThis;
  }

  @Override
  public boolean onPreferenceChange(final Object newValue) {
    // newValue must be a Boolean, or the cast throws.
    final boolean boolValue = (Boolean) newValue;
    final SettingsFragment fragment = home;
    final MainActivity mainActivity = (MainActivity) fragment.m();

    // Switching on with permissions missing sets the request flag, shows the dialog, refreshes the
    // fragment's state and returns false. Switching off, a null activity, or permissions already
    // present all return true.
    if (boolValue && mainActivity != null && !ToStringHelper.hasRequiredPermissions(mainActivity)) {
      mainActivity.canRequestPermissions = true;
      mainActivity.showMissingPermissionsDialog();
      fragment.updateCoopState(mainActivity);
      return false;
    }

    return true;
  }
}
