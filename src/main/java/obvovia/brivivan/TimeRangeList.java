/*
 * Screen that lists the blocking time ranges stored in BlacklistDatabase. J, and R when A() holds,
 * reload the checked ranges for MainActivity.timeRangeTarget into the static timeRanges. They then
 * rebuild the ListView through loadTimeRanges, which also wires the click and long-click
 * dispatchers. The menu offers erase-all behind a confirmation dialog, a single-erase notice and
 * help. The new-range button either opens a premium call-to-action dialog or navigates to the
 * range editor, depending on remote config and AdUtils.
 */
package obvovia.brivivan;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.ui.ItemLongClickListener;
import app.ui.KeyHandler;
import app.ui.PremiumDialogClickListener;

import java.util.Arrays;
import java.util.HashSet;

import kotlin.Pair;

import unnamed.AdUtils;
import unnamed.BlacklistDatabase;
import unnamed.BundleUtils;
import unnamed.CancelListener;
import unnamed.CtaDialog;
import unnamed.DialogBuilder;
import unnamed.HostActivity;
import unnamed.ItemClickDispatcher;
import unnamed.NavigationHelper;
import unnamed.NoopListener;
import unnamed.PremiumAnalytics;
import unnamed.RemoteConfig;
import unnamed.TimeRangeCursorAdapter;
import unnamed.UiHelper;

public class TimeRangeList extends androidx.fragment.app.b implements View.OnClickListener {

    /**
     * Assigned from m() when the view is built; the other methods call m() again instead of
     * reading it.
     */
    public HostActivity host;

    public View rootView;

    /**
     * Replaced on every loadTimeRanges; the adapter built there reads its rows from it.
     */
    public Cursor cursor = null;

    /**
     * Static, so it is shared by every instance and outlives the screen; it is overwritten, never
     * merged, on each J and on R.
     */
    public static HashSet timeRanges = new HashSet();

    public TimeRangeCursorAdapter listAdapter;

    @Override
    public void I(Menu menu, MenuInflater inflater) {
        // Clearing first keeps repeated calls from stacking duplicate items on top of the inflated
        // menu.
        menu.clear();

        inflater.inflate(R.menu.menu_timerangelist, menu);
        Resources res = this.u();
        Drawable drawables = res.getDrawable(R.drawable.ic_action_help);
        // Assumes the help action is the first item in menu_timerangelist; reordering that
        // resource would move the icon to another item.
        menu.getItem(0).setIcon(drawables);
    }

    @Override
    public View J(LayoutInflater inflater, ViewGroup container) {

        this.host = this.m();
        this.rootView = inflater.inflate(R.layout.time_range_layout,
                container, false);
        this.d0();
        rootView.findViewById(R.id.new_time_range_button).setOnClickListener(
                this);
        rootView.findViewById(R.id.go_to_list_button).setOnClickListener(
                this);
        // Cleared before loading; P's home case navigates up only while this flag is false.
        MainActivity.timeRangeEditorOpen = false;
        // The getClass call makes this step throw NullPointerException when
        // MainActivity.blacklistDatabase is null, even though the query that follows is static.
        MainActivity.blacklistDatabase.getClass();
        timeRanges = BlacklistDatabase.getCheckedTimeRanges(MainActivity.timeRangeTarget);
        this.loadTimeRanges();
        return this.rootView;
    }

    @Override
    public void K() {
        Y = true;
    }

    @Override
    public boolean P(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // When timeRangeEditorOpen is true, the case falls to break and P returns false.
                if (!MainActivity.timeRangeEditorOpen) {
                    NavigationHelper.findController(a0).navigateUp();
                    return true;
                }
                break;
            case R.id.EraseAll:
                DialogBuilder delete_ranges = new DialogBuilder(m());
                delete_ranges.setMessage(R.string.Dialog_EliminateAll);
                delete_ranges.params.cancelable=false;
                // The yes button gets the erase-all listener bound to this screen; the no button
                // gets NoopListener.
                delete_ranges.setPositiveButton(android.R.string.yes, new app.support.ActionClickListener(7, this));
                delete_ranges.setNegativeButton(android.R.string.no,new NoopListener((byte) 13));
                CtaDialog dialog = delete_ranges.create();
                dialog.setTitle(R.string.Dialog_confirmation);
                dialog.show();

                this.loadTimeRanges();
                return true;
            case R.id.Erase:
                HostActivity context = this.m();
                UiHelper.withActivity(context);
                String mensaje = this.v(R.string.EraseOneNumber);
                UiHelper.showAlert(mensaje);
                return true;
            case R.id.HelpAction:
                // Help dialog that can be cancelled and has a single OK button, titled and iconed
                // like the menu's help action.
                DialogBuilder helpTimeRange = new DialogBuilder(m());
                helpTimeRange.params.title = v(R.string.TimeRangeHelpTitle);
                helpTimeRange.params.message = v(R.string.TimeRangeHelp1);
                helpTimeRange.params.iconId = R.drawable.ic_action_help;
                helpTimeRange.params.cancelable = true;
                helpTimeRange.setNeutralButton(android.R.string.ok, new NoopListener((byte) 11));
                CtaDialog helpDialog = helpTimeRange.create();
                helpDialog.show();

                return true;
        }
        return false;
    }

    @Override
    public void R() {
        Y = true;
        // The reload, focus request and back-key listener happen only when A() is true; otherwise
        // R only sets Y.
        if (this.A()) {
            MainActivity.timeRangeEditorOpen = false;
            MainActivity.blacklistDatabase.getClass();
            timeRanges = BlacklistDatabase.getCheckedTimeRanges(MainActivity.timeRangeTarget);
            // The root must be focusable in touch mode and hold focus, or the key listener set
            // next would receive no key events.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(new KeyHandler(1, this));
            this.loadTimeRanges();
        }
    }

    @Override
    public void T() {
        Y = true;
    }

    @Override
    public void V(View view, Bundle savedInstanceState) {
        androidx.appcompat.widget.Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The overflow and navigation icons can be absent, hence the null checks before tinting
        // them white.
        if (toolbar.getOverflowIcon() != null) {
            toolbar.getOverflowIcon().setTint(Color.WHITE);
        }
        m().setSupportActionBar(toolbar);
        m().getSupportActionBar().show();
        m().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setTint(Color.WHITE);
        }
    }

    public void loadTimeRanges() {
        MainActivity.timeRangeEditorOpen = false;
        if (this.cursor != null) {
            this.cursor.close();
        }
        this.cursor = null;
        MainActivity.blacklistDatabase.getClass();
        this.cursor = BlacklistDatabase.getTimeRangesCursor();
        this.listAdapter = new TimeRangeCursorAdapter(m(), this.cursor);
        ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        listView.setAdapter(this.listAdapter);
        rootView.findViewById(R.id.new_time_range_button)
                .setOnClickListener(this);
        listView.setFastScrollEnabled(true);
        TimeRangeCursorAdapter localTimeRangeCursorAdapter = new TimeRangeCursorAdapter(m(), this.cursor);
        listView.setItemsCanFocus(false);
        // Several rows can be checked at once.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemLongClickListener(new ItemLongClickListener(2, this));
        listView.setOnItemClickListener(new ItemClickDispatcher(this, (byte) 5));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.new_time_range_button) {
            // The premium dialog appears only when PREMIUM_SCHEDULE_ACTIVATED is true and
            // AdUtils.shouldShowAds returns false. For example, with the flag true and ads shown,
            // the tap falls through and navigates to the editor.
            boolean premiumEnabled = RemoteConfig.getInstance().getBoolean("PREMIUM_SCHEDULE_ACTIVATED");
            if (premiumEnabled && !AdUtils.shouldShowAds(p())) {
            // With no m(), the tap does nothing at all, because the return below still runs.
            if (this.m() != null) {
                DialogBuilder builder = new DialogBuilder(this.m(), R.style.RoundedBorderAlertDialog);
                CtaDialog dialog = builder.create();

                LayoutInflater inflater = LayoutInflater.from(this.m());
                View dialogView = inflater.inflate(R.layout.dialog_premium_cta, null);
                dialog.setView(dialogView);

                View btnUpgrade = dialogView.findViewById(R.id.btn_premium_upgrade);
                // Both buttons get the dialog itself and differ only in the byte tag passed to
                // PremiumDialogClickListener.
                btnUpgrade.setOnClickListener(new PremiumDialogClickListener(this, dialog, 0));

                View btnNo = dialogView.findViewById(R.id.btn_premium_no);
                btnNo.setOnClickListener(new PremiumDialogClickListener(this, dialog, 1));
                dialog.setOnCancelListener(new CancelListener(this, (byte) 5));
                Context ctx = p();
                // source is static and is set to "schedule" just before the event is logged.
                PremiumAnalytics.source = "schedule";
                PremiumAnalytics.logEvent(ctx, "premium_cta_dialog", true);
                dialog.show();
            }
            return;
        }
            Pair[] emptyParams = new Pair[0];
            // The bundle comes from an empty Pair array, so no key-value pairs are passed to the
            // destination.
            Bundle argsNewRange = BundleUtils.bundleOf(Arrays.copyOf(emptyParams, emptyParams.length));
            // A new range opens the editor in create mode; a row tap sets edit mode, and nothing
            // else turns it back off.
            MainActivity.editingTimeRange = false;
            NavigationHelper.findController(this.a0).navigate(R.id.action_timeRangeList_to_getBlockingTimeDate, argsNewRange);
        }
        // Checked separately because the branch above does not return after navigating; one view
        // id can't match both buttons.
        if (v.getId() == R.id.go_to_list_button){
            NavigationHelper.findController(this.a0).navigateUp();
        }
    }

}
