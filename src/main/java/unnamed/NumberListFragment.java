/*
 * Shows the blocked list and the allowed (whitelist) list as two ListViews backed by database
 * cursors, and keeps their switches, mode buttons, hints and header buttons in step with the
 * default SharedPreferences. refreshLists is the central routine: view creation, the T and R
 * callbacks, the result for request code 9, contact picks and whitelist mode changes all call it
 * to rebuild both cursors and rewire every listener. A contact returned for request code 1 is read
 * from the contacts provider, and each of its numbers goes through BlockedNumberQueue.addBlockedNumber,
 * whose outcome code picks the toast, analytics event and pager page. When the view is created,
 * the static blockManager and MainActivity.listFragment are set so other code can reach this
 * instance. blacklistActive mirrors the blacklist switch and gates checkBlacklistEnabled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

import java.util.Arrays;

import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

import app.torrifen.Helpers;
import app.ui.ActionClickListener;
import app.ui.BlockListAdapter;
import app.ui.CallLogAdapter3;
import app.ui.DialogConfirmListener2;
import app.ui.EliminateClickListener;
import app.ui.ItemLongClickListener;
import app.ui.PrefToggleListener;
import app.ui.PreferenceChoiceListener;

public class NumberListFragment extends androidx.fragment.app.b {
    public ListView blacklistList;
    public ListView whitelistList;
    public View rootView;
    public SharedPreferences preferences;
    public Context context;

    /**
     * Static, so it is shared by all instances; J overwrites it with AnalysisEngine.getInstance
     * every time the view is created.
     */
    public static AnalysisEngine blockManager;
    public BlockListAdapter blacklistAdapter;
    public CallLogAdapter3 whitelistAdapter;

    /**
     * Starts true and is then set from the "Activat_blacklist" preference whenever
     * setHeaderButtonsAlpha(true, ...) runs, which refreshLists triggers through updateListState.
     */
    public boolean blacklistActive = true;

    @Override
    public final void I(Menu menu, MenuInflater inflater) {
        // Any items already in the menu are removed before menu_list is inflated, so repeated
        // calls don't stack duplicate entries.
        menu.clear();
        inflater.inflate(R.menu.menu_list, menu);
    }

    @Override
    public final void V(View view, Bundle savedInstanceState) {
        Toolbar toolbar = v.a0.findViewById(R.id.toolbar_main);
        // getOverflowIcon can return null, so the white tint is applied only when an icon exists.
        if (toolbar.getOverflowIcon() != null) {
            toolbar.getOverflowIcon().setTint(Color.WHITE);
        }
    }

    @Override
    public final boolean P(MenuItem item) {
        // The Erase item deletes nothing; it only shows the EraseOneNumber text. Returning true
        // marks the item handled, and false leaves other items to other handlers.
        if (item.getItemId() == R.id.Erase) {
            // The activity is passed to UiHelper before the message is shown.
            UiHelper.withActivity(m());
            UiHelper.showToast(v(R.string.EraseOneNumber));
            return true;
        }
        return false;
    }

    public final void showBottomSheet(){
        BottomSheetOptionsFragment bottomSheetFragment = new BottomSheetOptionsFragment(0);
        // Item clicks in the sheet are reported back to this fragment through listener.
        bottomSheetFragment.listener = this;
        bottomSheetFragment.show(Y().q(), "MyBottomSheetDialog");
    }

    public final void confirmDeleteNumber(final int listType, final String number) {
        DialogBuilder builder = new DialogBuilder(m());
        builder.setMessage(R.string.Dialog_Eliminate);
        DialogParams params = builder.params;
        params.cancelable = false;
        params.cancelable = false;

        // Only the yes button acts; BlockDialogClickListener receives the number and the list type, and the
        // no button gets a NoopListener.
        builder.setPositiveButton(android.R.string.yes, new BlockDialogClickListener(this, number, listType));
        builder.setNegativeButton(android.R.string.no, new NoopListener((byte) 1));

        CtaDialog dialog = builder.create();
        dialog.setTitle(R.string.Dialog_confirmation);
        dialog.show();
    }


    @Override
    public final void E(int requestCode, int resultCode, Intent data) {
        super.E(requestCode, resultCode, data);

        // Request code 9 refreshes the lists whatever the result code is, even when the result is
        // cancelled.
        if (requestCode == 9)
            refreshLists();

        // Request code 1 is the contact pick; it is handled only on RESULT_OK with a non-null
        // intent and data URI.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                MainActivity mainActivity = (MainActivity) m();
                Uri uri = data.getData();
                if (uri != null) {

                    // Query the contact name
                    Cursor phoneCursor = m().getContentResolver().query(
                            uri,    // URI of the contact selected by the user
                            null,                      // Fields to retrieve
                            null,                      // Query parameters, null means return all
                            null,                      // No filters required
                            null);
                    if (phoneCursor != null)
                        try {

                            // Only the first row of the picked contact is read.
                            if (phoneCursor.moveToFirst()) {

                                int nameIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

                                // A row without a DISPLAY_NAME column is not treated as a contact;
                                // the method warns and returns before refreshLists, while the
                                // finally block still closes phoneCursor.
                                if (nameIndex == -1) // No name?!
                                {
                                    android.util.Log.w("DisplayList", "el selector no devolvio un contacto: " + String.valueOf(Arrays.toString(phoneCursor.getColumnNames())));
                                    Toast.makeText(context, context.getString(R.string.Toast_NoNumbers), Toast.LENGTH_SHORT).show();
                                    // Leave without refreshing the lists
                                    return;
                                } else {

                                    String contactName = phoneCursor.getString(nameIndex);
                                    // The _ID of the picked row becomes the CONTACT_ID filter for
                                    // the phone-number query below.
                                    String contactId = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
                                    int hasPhoneIndex = phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);

                                    // The flag column is parsed as an integer. For example, "0" or
                                    // a missing column shows the no-numbers toast, while "1" goes
                                    // on to query the numbers.
                                    if (hasPhoneIndex == -1 || Integer.parseInt(phoneCursor.getString(hasPhoneIndex)) <= 0) {
                                        Toast.makeText(context, context.getString(R.string.Toast_NoNumbers), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Contact contains phone numbers
                                        Cursor numbersCursor = m().getContentResolver().query(
                                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                                null,
                                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                                new String[]{contactId},
                                                null);

                                        if (numbersCursor != null)
                                            try {
                                                // Every number of the contact is processed in turn;
                                                // rows with no NUMBER column or a null number are
                                                // skipped.
                                                while (numbersCursor.moveToNext()) {
                                                    int numberIndex = numbersCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                                    if (numberIndex != -1) {
                                                        String phoneNumber = numbersCursor.getString(numberIndex);

                                                        if (phoneNumber == null)
                                                            continue;

                                                        // The third argument is 1 while
                                                        // MainActivity.suggestedNumberPending is set and 0
                                                        // otherwise. Only outcomes 3, 1 and 0 produce a
                                                        // reaction; any other code moves straight to the
                                                        // next number.
                                                        int outcome= BlockedNumberQueue.addBlockedNumber(phoneNumber,contactName,MainActivity.suggestedNumberPending?1:0,false, context,Boolean.TRUE );

                                                        // Every case ends in continue, so one contact with
                                                        // several numbers can raise several toasts, and each
                                                        // one is handled on its own.
                                                        switch (outcome) {
                                                            default:
                                                                continue;

                                                            case 3:
                                                                Toast.makeText(context, context.getString(Helpers.getAddManuallyToastRes()) + phoneNumber, Toast.LENGTH_SHORT).show();
                                                                MainActivity.analytics.logEvent("ADDED_NUMBER", null);
                                                                // Outcomes 3 and 1 switch the shared pager to page 2
                                                                // (the lists) after the toast.
                                                                BaseFragment.viewPager.setCurrentItem(2);
                                                                continue;

                                                            case 1:
                                                                Toast.makeText(context, context.getString(R.string.Toast_yaincluido), Toast.LENGTH_SHORT).show();
                                                                BaseFragment.viewPager.setCurrentItem(2);
                                                            continue;

                                                            case 0:
                                                                // Save number
                                                                if (!MainActivity.suggestedNumberPending) {
                                                                    Toast.makeText(context, context.getString(Helpers.getAddManuallyToastRes()) + phoneNumber, Toast.LENGTH_SHORT).show();
                                                                    MainActivity.analytics.logEvent("ADDED_NUMBER", null);
                                                                    // On the blacklist path, the number alone is stored
                                                                    // through AnalysisEngine; contactName is not passed.
                                                                    AnalysisEngine.getInstance(m(), context).reportAsSpam(phoneNumber);
                                                                }
                                                                if (MainActivity.suggestedNumberPending) { // Added to the whitelist
                                                                    MainActivity.analytics.logEvent("ADDED_NUMBER_WHITELIST", null);
                                                                    // The extra interstitial is shown only when the
                                                                    // remote-config flag is on and AdUtils reports that
                                                                    // the user is not ad-free.
                                                                    // Helpers.showAllowListStatus then runs in
                                                                    // either case; its follow-up shows that interstitial.
                                                                    if (RemoteConfig.getInstance().getBoolean("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER"))
                                                                        if (!AdUtils.isPremium(Z())) {
                                                                            mainActivity.runRequest("ca-app-pub-0000000000000000/0000000000", false, "",false);
                                                                        }

                                                                    Helpers.showAllowListStatus(m(), new androidx.room.y_2(this, 23, mainActivity));

                                                                }

                                                            continue;

                                                        } // switch

                                                    } // if numberIndex != -1

                                                } // while cursor has more numbers

                                            } // try reading numbers cursor
                                        finally {
                                            // Closing in finally releases the numbers cursor even
                                            // if reading a row throws.
                                            numbersCursor.close();
                                        }

                                    } // if has phone numbers

                                } // there is a contact name
                            }//cursor move to first
                        } // try cursor reading contact info
                        finally {
                            phoneCursor.close();
                        }

                    // This runs after both cursors are closed, for every pick that got past the
                    // name check, including the no-numbers case.
                    refreshLists();
                } // if uri obtained
            }
        }
    }

    @Override
    public final void T() {
        // Same steps as R: set Y, then rebuild the lists from the current database and
        // preferences.
        Y = true;
        refreshLists();
    }

    @Override
    public final void R() {
        Y = true;
        refreshLists();
    }

    @Override
    public final View J(LayoutInflater inflater, ViewGroup container) {
        // context and preferences must be assigned before refreshLists runs below, because
        // refreshLists reads preferences without a null check.
        context = m().getApplicationContext();
        blockManager = AnalysisEngine.getInstance(m(), context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        m().getSharedPreferences("SubscriptionSettings", Context.MODE_PRIVATE);

        // Inflate the fragment layout
        rootView = inflater.inflate(R.layout.main_displaylist, container, false);

        MainActivity.listFragment = this; // Keep a reference so the lists can be refreshed from outside

        // A view built again (back from another screen) gets its own adapters and empty views.
        blacklistAdapter = null;
        whitelistAdapter = null;
        refreshLists();

        d0();
        // Display app version
        PackageInfo pInfo = null;
        try {
            // The version name from the package manager is shown with a "v" prefix; for example,
            // versionName "3.2" displays as "v3.2".
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = pInfo.versionName;
        TextView ver = rootView.findViewById(R.id.AppVersion);
        ver.setText("v" + version);
        return rootView;
    }

    @Override
    public final void K() {
        Y = true;
    }

    // ── Full-list erase ──────────────────────────────────────

    public final void showEraseListDialog(int listType) {
        // Nothing is shown when m() is null, because both the inflation and the builder below use
        // it.
        if (m() == null) return;
        // listType 0 means the blacklist; any other value is treated as the whitelist.
        String listName = v(listType == 0 ? R.string.Blacklist : R.string.Whitelist);
        View dialogView = LayoutInflater.from(m()).inflate(R.layout.dialog_erase_list, null);

        TextView nameView = dialogView.findViewById(R.id.erase_list_name);
        nameView.setText(listName);

        String message;
        // The blacklist message names only the list. The whitelist message also names the current
        // whitelist mode.
        if (listType == 0) {
            message = w(R.string.Dialog_EliminateAllNamed, listName);
        } else {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            int whitelistMode;
            // Activation off gives 0 whatever Whitelist_only holds. For example, Activat_whitelist
            // true with Whitelist_only false gives 1, which selects AllowListModeExceptions.
            if (!sp.getBoolean("Activat_whitelist", false))
                whitelistMode = 0;
            else if (sp.getBoolean("Whitelist_only", false))
                whitelistMode = 2;
            else
                whitelistMode = 1;

            int modeResId = whitelistMode == 2 ? R.string.AllowListModeOnly
                    : whitelistMode == 1 ? R.string.AllowListModeExceptions
                    : R.string.AllowListModeOff;
            message = w(R.string.Dialog_EliminateAllSublist, listName, v(modeResId));
        }

        TextView messageView = dialogView.findViewById(R.id.erase_list_message);
        messageView.setText(message);

        DialogBuilder builder = new DialogBuilder(m(), R.style.RoundedBorderAlertDialog);
        DialogParams params = builder.params;
        params.view = dialogView;
        params.cancelable = false;
        CtaDialog dialog = builder.create();
        // The window background is made transparent so only the inflated layout's own background
        // is drawn.
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Cancel only dismisses the dialog. Confirm hands the dialog and listType to
        // EliminateClickListener, which does the erasing.
        dialogView.findViewById(R.id.btn_erase_cancel).setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.btn_erase_confirm).setOnClickListener(new EliminateClickListener(this, dialog, listType));

        dialog.show();
    }

    // ── Refresh ───────────────────────────────────────────────

    public final void refreshLists() {
        // Does nothing until J has inflated the view, so calls from E, T or R made before that
        // point are ignored.
        if (rootView == null) return;
        context = m().getApplicationContext();

        blacklistList = rootView.findViewById(R.id.list1);
        whitelistList = rootView.findViewById(R.id.list2);

        // Empty views are attached only on the first build, while the adapters are still null.
        if (blacklistAdapter == null) blacklistList.setEmptyView(rootView.findViewById(R.id.Empty1));
        if (whitelistAdapter == null) whitelistList.setEmptyView(rootView.findViewById(R.id.Empty2));

        // ── Blacklist ──
        Cursor blacklistCursor = MainActivity.blacklistDatabase.getNonCoopBlockedCursor();

        // With COOP on, a one-row MatrixCursor is merged in front of the blocked rows, so the
        // list's first item is a synthetic row with _id 0 and Coop TRUE and every other column
        // null.
        if (preferences.getBoolean("Activate_COOP", false)) {
            String[] cols = {"_id", "Numero", "Nom", "Type", "Coop"};
            MatrixCursor coopCursor = new MatrixCursor(cols);
            coopCursor.addRow(new Object[]{Integer.valueOf(0), null, null, null, Boolean.TRUE});
            blacklistCursor = new MergeCursor(new Cursor[]{coopCursor, blacklistCursor});
            // The first call creates and attaches the adapter; later calls only swap in the new
            // cursor through changeCursor and keep the same adapter.
            if (blacklistAdapter == null) {
                blacklistAdapter = new BlockListAdapter(context, blacklistCursor);
                blacklistList.setAdapter(blacklistAdapter);
            } else blacklistAdapter.changeCursor(blacklistCursor);
        } else {
            if (blacklistAdapter == null) {
                blacklistAdapter = new BlockListAdapter(context, blacklistCursor);
                blacklistList.setAdapter(blacklistAdapter);
            } else blacklistAdapter.changeCursor(blacklistCursor);
        }

        // ── Whitelist ──
        int whitelistSublist = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("Whitelist_only", false) ? 1 : 0;
        MainActivity.whitelistSublist = whitelistSublist;
        String[] whiteColumns = {"_id", "Numero", "Nom", "Comment", "CreatedAt", "Origin", "Sublist"};
        Cursor whiteCursor;
        try {
            SQLiteDatabase db = BlacklistDatabase.database;
            if (whitelistSublist >= 0)
                whiteCursor = db.query("WhiteTable", whiteColumns, "IFNULL(Sublist,0)=" + whitelistSublist, null, null, null, "Nom");
            else
                whiteCursor = db.query("WhiteTable", whiteColumns, null, null, null, null, "Nom");
        } catch (Exception e) {
            // A failed query is logged and leaves whiteCursor null.
            Log.e("database", "Exception GetWhiteList: " + e.toString());
            whiteCursor = null;
        }

        // Column indices are cached only when the adapter is created. Later cursors come from the
        // same whiteColumns array, so those indices stay valid after changeCursor.
        if (whitelistAdapter == null) {
            CallLogAdapter3 adapter = new CallLogAdapter3(context, whiteCursor, 1);
            adapter.nameColumn = whiteCursor.getColumnIndex("Nom");
            adapter.numberColumn = whiteCursor.getColumnIndex("Numero");
            adapter.commentColumn = whiteCursor.getColumnIndex("Comment");
            adapter.createdAtColumn = whiteCursor.getColumnIndex("CreatedAt");
            adapter.originColumn = whiteCursor.getColumnIndex("Origin");
            PreferenceManager.getDefaultSharedPreferences(context);
            adapter.inflater = LayoutInflater.from(context);
            whitelistAdapter = adapter;
            whitelistList.setAdapter(adapter);
        } else whitelistAdapter.changeCursor(whiteCursor);

        // ── Restore switch states ──
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean blacklistOn = defaultPrefs.getBoolean("Activat_blacklist", false);
        boolean whitelistOn = defaultPrefs.getBoolean("Activat_whitelist", false);
        // Applies the stored activation states to both lists before the switches are wired.
        updateListState("blacklist", blacklistOn);
        updateListState("whitelist", whitelistOn);

        // ── Wire blacklist activation switch ──
        SwitchCompat blackSwitch = rootView.findViewById(R.id.switchBlacklistActive);
        if (blackSwitch != null) {
            // The listener is detached while setChecked runs, so restoring the stored state
            // doesn't fire PrefToggleListener and write the preference back; it is then
            // re-attached.
            blackSwitch.setOnCheckedChangeListener(null);
            blackSwitch.setChecked(blacklistOn);
            blackSwitch.setOnCheckedChangeListener(new PrefToggleListener(this, defaultPrefs, 0));
        }

        // ── Wire whitelist mode buttons ──
        View btnExceptions = rootView.findViewById(R.id.whitelistModeExceptions);
        View btnOnly = rootView.findViewById(R.id.whitelistModeOnly);
        // The mode buttons are wired only when both exist in the layout; updateWhitelistUi runs
        // first so their checked state is correct before they become clickable.
        if (btnExceptions != null && btnOnly != null) {
            updateWhitelistUi();
            btnExceptions.setOnClickListener(new PreferenceChoiceListener(this, defaultPrefs, 0));
            btnOnly.setOnClickListener(new PreferenceChoiceListener(this, defaultPrefs, 1));
        }

        // ── List view setup ──
        blacklistList.setCacheColorHint(Color.TRANSPARENT);
        whitelistList.setCacheColorHint(Color.TRANSPARENT);
        blacklistList.setTextFilterEnabled(true);
        blacklistList.setFastScrollEnabled(true);
        whitelistList.setTextFilterEnabled(true);
        whitelistList.setFastScrollEnabled(true);

        // One listener class serves both lists, and the byte tells it which list was long-pressed:
        // 0 for the blacklist, 1 for the whitelist. Only the blacklist gets a plain click
        // listener.
        blacklistList.setOnItemLongClickListener(new ItemLongClickListener(0, this));
        whitelistList.setOnItemLongClickListener(new ItemLongClickListener(1, this));


        blacklistList.setOnItemClickListener(new ItemClickDispatcher(this, (byte) 1));


        // ── Header buttons ──
        rootView.findViewById(R.id.buttonGotoAdd1).setOnClickListener(new ActionClickListener(this, 2));
        rootView.findViewById(R.id.buttonGotoAdd2).setOnClickListener(new ActionClickListener(this, 3));
        rootView.findViewById(R.id.ButtonEraseBlacklist).setOnClickListener(new ActionClickListener(this, 4));
        rootView.findViewById(R.id.ButtonEraseWhitelist).setOnClickListener(new ActionClickListener(this, 5));

        View helpBtn = rootView.findViewById(R.id.buttonHelpWhitelist);
        if (helpBtn != null) helpBtn.setOnClickListener(new ActionClickListener(this, 6));

        // ── Header card buttons ──
        ((ImageButton) rootView.findViewById(R.id.buttonAddNumberHeaderBlacklist)).setOnClickListener(new ActionClickListener(this, 7));
        ((ImageButton) rootView.findViewById(R.id.buttonAddNumberHeaderWhitelist)).setOnClickListener(new ActionClickListener(this, 0));
        ((ImageButton) rootView.findViewById(R.id.buttonAreaCodeHeaderBlacklist)).setOnClickListener(new ActionClickListener(this, 1));
    }

    // ── UI helpers ────────────────────────────────────────────

    public final void updateListState(String listName, Boolean active) {
        // Both list headers are hidden on every call, whichever list is named.
        View header1 = rootView.findViewById(R.id.HeaderList1);
        View header2 = rootView.findViewById(R.id.HeaderList2);
        if (header1 != null) header1.setVisibility(View.GONE);
        if (header2 != null) header2.setVisibility(View.GONE);

        // Only "blacklist" and "whitelist" are recognised; any other name just hides the headers.
        if (listName.equals("blacklist")) {
            SwitchCompat sw = rootView.findViewById(R.id.switchBlacklistActive);
            // The switch is changed only when it differs from active.
            if (sw != null && sw.isChecked() != active) sw.setChecked(active);
            // An inactive list is dimmed to 0.15 alpha but stays in place.
            // setHeaderButtonsAlpha(true, ...) also stores active in blacklistActive.
            blacklistList.setAlpha(active ? 1.0f : 0.15f);
            setHeaderButtonsAlpha(true, active);
            if (!active && blacklistAdapter != null) blacklistAdapter.notifyDataSetChanged();
        } else if (listName.equals("whitelist")) {
            // The whitelist branch ignores active and rereads both whitelist preferences inside
            // updateWhitelistUi.
            updateWhitelistUi();
        }
    }

    public final void setWhitelistMode(SharedPreferences sp, int listType) {
        // listType 2 selects only-mode; any other value selects exceptions mode.
        boolean whitelistOnly = listType == 2;
        boolean currentWhitelistOnly = sp.getBoolean("Whitelist_only", false);
        // The preference write, analytics event, warning dialog and refresh happen only when the
        // mode actually changes, while updateWhitelistUi always runs.
        if (currentWhitelistOnly != whitelistOnly) {
            // apply updates the in-memory preferences at once, so the refreshLists call below
            // already filters by the new Sublist value.
            sp.edit().putBoolean("Whitelist_only", whitelistOnly).apply();
            if (whitelistOnly) {
                MainActivity.analytics.logEvent("ACTIVATE_WHITELIST_ONLY", null);
                // The only-mode warning dialog is skipped when m() is null, but the mode is still
                // saved.
                if (m() != null) {
                    DialogBuilder b = new DialogBuilder(m(), R.style.RoundedBorderAlertDialog);
                    b.params.iconId = R.drawable.ic_warning_triangle;
                    b.setTitle(R.string.AllowListModeOnly);
                    b.setMessage(R.string.Whitelist_warning);
                    b.setPositiveButton(R.string.OK, null);
                    b.show();
                }
            } else {
                MainActivity.analytics.logEvent("DEACTIVATE_WHITELIST_ONLY", null);
            }
            refreshLists();
        }
        updateWhitelistUi();
    }

    public final void setModeOption(View opt, int bgRes, int radioRes, boolean selected) {
        // Missing child views are skipped. selected picks the primary background, the filled radio
        // icon and the accent tint; otherwise the plain background, the empty icon and the
        // unselected tint are used.
        View bg = opt.findViewById(bgRes);
        if (bg != null)
            bg.setBackgroundResource(selected
                    ? R.drawable.action_option_primary_background
                    : R.drawable.action_option_background);
        ImageView radio = opt.findViewById(radioRes);
        if (radio != null) {
            radio.setImageResource(selected ? R.drawable.ic_radio_on : R.drawable.ic_radio_off);
            radio.setColorFilter(Z().getColor(
                    selected ? R.color.onboarding_accent : R.color.onboarding_indicator_unselected));
        }
    }

    public final boolean checkBlacklistEnabled() {
        // Returns true only when the blacklist switch is on. Every other path returns false, after
        // either starting the consent flow or offering a dialog to turn the blacklist on.
        if (blacklistActive) return true;
        Activity act = m();
        // No dialog is built for a missing or finishing activity; the method still returns false.
        if (act != null && !act.isFinishing()) {
            if (act instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) act;
                // Without consent the activity handles the flow itself
                if (!SettingsUtil.hasBlacklistConsent(mainActivity)) {
                    mainActivity.showBlacklistManagementConsent();
                    return false;
                }
            }
            // The positive button uses DialogConfirmListener2 to switch the blacklist on, and cancel just
            // closes the dialog.
            DialogBuilder builder = new DialogBuilder(act, R.style.RoundedBorderAlertDialog);
            builder.setTitle(R.string.BlacklistOffCannotAddTitle);
            builder.setMessage(R.string.BlacklistOffCannotAddMessage);
            builder.setPositiveButton(R.string.BlacklistOffTurnOn, new DialogConfirmListener2(this, act, 1));
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.show();
        }
        return false;
    }

    public final void updateWhitelistUi() {
        // Returns early until the view exists, because every step below looks views up in
        // rootView.
        if (rootView == null) return;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean whitelistActivated = sp.getBoolean("Activat_whitelist", false);
        boolean whitelistOnly = sp.getBoolean("Whitelist_only", false);

        SwitchCompat swActivate = rootView.findViewById(R.id.switchWhitelistActive);
        if (swActivate != null) {
            // The listener is detached while the stored state is restored, the same way as the
            // blacklist switch in refreshLists.
            swActivate.setOnCheckedChangeListener(null);
            swActivate.setChecked(whitelistActivated);
            swActivate.setOnCheckedChangeListener(new PrefToggleListener(this, sp, 1));
        }

        com.google.android.material.button.MaterialButton exceptions =
                rootView.findViewById(R.id.whitelistModeExceptions);
        com.google.android.material.button.MaterialButton only =
                rootView.findViewById(R.id.whitelistModeOnly);
        if (exceptions != null) {
            // A mode button is checked only while the whitelist is active. For example, with
            // activation off both buttons are unchecked, disabled and at 0.4 alpha.
            exceptions.setChecked(whitelistActivated && !whitelistOnly);
            exceptions.setEnabled(whitelistActivated);
            exceptions.setAlpha(whitelistActivated ? 1.0f : 0.4f);
        }
        if (only != null) {
            only.setChecked(whitelistActivated && whitelistOnly);
            only.setEnabled(whitelistActivated);
            only.setAlpha(whitelistActivated ? 1.0f : 0.4f);
        }

        TextView hint = rootView.findViewById(R.id.textViewWhitelistHint);
        if (hint != null) {
            if (!whitelistActivated) {
                hint.setText(R.string.AllowListDisabledHint);
            } else {
                hint.setText(whitelistOnly
                        ? R.string.AllowListOnlyHint
                        : R.string.AllowListExceptionsHint);
            }
            // The hint uses the fixed ARGB value 0xFFEF5350 only in active only-mode; in every
            // other state it uses onboarding_text_body.
            hint.setTextColor(whitelistActivated && whitelistOnly
                    ? 0xFFEF5350
                    : context.getColor(R.color.onboarding_text_body));
        }

        // whitelistList stays null until refreshLists has run once.
        if (whitelistList != null)
            whitelistList.setAlpha(whitelistActivated ? 1.0f : 0.15f);

        // Passing false dims the whitelist buttons without touching blacklistActive.
        setHeaderButtonsAlpha(false, whitelistActivated);
    }

    public final void setHeaderButtonsAlpha(boolean forBlacklist, boolean enabled) {
        // The flag is stored before the rootView check, so it is kept up to date even when no view
        // exists yet.
        if (forBlacklist) {
            blacklistActive = enabled;
        }
        if (rootView == null) return;
        int[] blacklistButtons = {
                R.id.buttonAddNumberHeaderBlacklist,
                R.id.buttonGotoAdd1,
                R.id.buttonAreaCodeHeaderBlacklist
        };
        int[] whitelistButtons = {
                R.id.buttonAddNumberHeaderWhitelist,
                R.id.buttonGotoAdd2
        };
        int[] buttons = forBlacklist ? blacklistButtons : whitelistButtons;
        // Only alpha changes, for example to 0.35 when disabled; the buttons remain clickable, and
        // checkBlacklistEnabled is what refuses blacklist additions.
        for (int id : buttons) {
            View v = rootView.findViewById(id);
            if (v != null) v.setAlpha(enabled ? 1.0f : 0.35f);
        }
    }
}
