/*
 * One item-click listener serves several lists: kind chooses the behavior and target holds the
 * screen it acts on. Kind 0 copies a suggested number into the AddManually form and opens the
 * keyboard on the name field. Kind 1 opens an info dialog or a blocking-actions dialog for a list
 * entry, and kind 2 logs a tap and looks up a call-log number. Kind 3 confirms adding a call-log
 * number or hands it back to the previous screen, and kind 4 stores a picked title and navigates
 * to the time picker. Any other kind forwards a PopupTextView selection to that view's own
 * listener.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import bundles.BlacklistSettings;

import com.google.firebase.analytics.FirebaseAnalytics;

import compat.CompatActivity;
import compat.DialogParams;
import app.core.ReportDialog;

import java.util.Arrays;
import java.util.Set;

import kotlin.Pair;

import app.torrifen.HsdpReportCache;
import navigation.NavigationController;

import obvovia.brivivan.AddManually;
import obvovia.brivivan.DisplayList;
import obvovia.brivivan.Log;
import obvovia.brivivan.LogCursor;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import obvovia.brivivan.TimeRangeList;

import app.support.DialogNoOpListener;

import widget.PopupTextView;

public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * Values 0 to 4 pick a case; every other value goes to the dropdown branch.
     */
    public final int kind;
    /**
     * Cast according to kind: AddManually, DisplayList, Log, LogCursor, TimeRangeList, or
     * PopupTextView for the default branch. A mismatched type fails at the cast.
     */
    public final Object target;

    public ItemClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        switch (kind) {
            case 0:
                TextView textView = view.findViewById(R.id.TextView_SuggestedNumber_Number);
                AddManually addManually = (AddManually) target;
                addManually.number.setText(textView.getText());
                addManually.name.requestFocus();
                ((InputMethodManager) AddManually.appContext.getSystemService("input_method")).showSoftInput(addManually.name, 1);
                // Marks the form's number as having been picked from the suggestion list.
                addManually.item_selected_from_list = Boolean.TRUE;
                return;
            case 1:
                DisplayList displayList = (DisplayList) target;
                int id = view.getId();
                // The CoopNumberView row only shows the SPAM_Numbers info dialog with an OK button
                // and offers no blocking actions.
                if (id == R.id.CoopNumberView) {
                    androidx.room.o_2 coopBuilder = new androidx.room.o_2(displayList.m());
                    String info = displayList.x(R.string.SPAM_Numbers_info);
                    DialogParams params = (DialogParams) coopBuilder.c;
                    params.message = info;
                    coopBuilder.m(android.R.string.ok, new DialogNoOpListener(4));
                    ReportDialog coopDialog = coopBuilder.a();
                    coopDialog.setTitle(displayList.x(R.string.SPAM_Numbers_title));
                    coopDialog.show();
                } else {
                    TextView textView2 = view.findViewById(R.id.TextViewListNumber);
                    // Numbers with wildcards ("?") need premium access
                    if (textView2.getText().toString().contains("?") && !com.bumptech.glide.f_2.j(displayList.c0())) {
                        androidx.activity.d_2 dispatchRunnable = new androidx.activity.d_2(24, this);
                        // With no host from m(), no gate is shown and the click is dropped.
                        if (displayList.m() != null) {
                            androidx.room.o_2 builder = new androidx.room.o_2(displayList.m(), R.style.RoundedBorderAlertDialog);
                            ReportDialog gateDialog = builder.a();
                            View viewInflate = android.view.LayoutInflater.from(displayList.m()).inflate(R.layout.dialog_wildcard_premium_gate, null);
                            gateDialog.setCustomView(viewInflate);
                            // The gate's next button gets a ViewClickDispatcher holding both the
                            // dialog and the runnable built above.
                            viewInflate.findViewById(R.id.btn_wildcard_gate_next).setOnClickListener(new ViewClickDispatcher(gateDialog, dispatchRunnable, 2));
                            gateDialog.show();
                            return;
                        }
                        return;
                    }
                    String number = textView2.getText().toString();
                    View inflate = android.view.LayoutInflater.from(displayList.m()).inflate(R.layout.dialog_blocking_actions, null, false);
                    TextView phone_bda = inflate.findViewById(R.id.blocking_actions_number);
                    LinearLayout block_bda = inflate.findViewById(R.id.action_block);
                    LinearLayout silence_bda = inflate.findViewById(R.id.action_silence);
                    LinearLayout time_range_bda = inflate.findViewById(R.id.action_time_range);
                    LinearLayout report_spam_bda = inflate.findViewById(R.id.action_report_spam);
                    TextView unblock_bda = inflate.findViewById(R.id.action_unblock);
                    phone_bda.setText(number);
                    // 0: not blocked, 1 or 3: blocked, 2: silenced
                    int mode = BlacklistDatabase.blockingMode(number);
                    // Example: mode 3 checks the block radio, mode 2 checks the silence radio, and
                    // mode 0 checks neither.
                    displayList.setRadioOption(inflate, R.id.action_block, R.id.radio_block, mode == 1 || mode == 3);
                    displayList.setRadioOption(inflate, R.id.action_silence, R.id.radio_silence, mode == 2);
                    TextView textView3 = inflate.findViewById(R.id.action_unblock);
                    if (textView3 != null) {
                        int unblocked;
                        // Mode 0 draws the unblock action in the accent color; any other mode
                        // draws it in the body text color.
                        if (mode == 0) {
                            unblocked = 1;
                        } else {
                            unblocked = 0;
                        }
                        textView3.setTextColor(displayList.c0().getColor((unblocked != 0) ? R.color.onboarding_accent : R.color.onboarding_text_body));
                    }
                    androidx.room.o_2 builder2 = new androidx.room.o_2(displayList.m(), R.style.RoundedCardAlertDialog);
                    DialogParams params2 = (DialogParams) builder2.c;
                    params2.customView = inflate;
                    params2.cancelable = true;
                    // The dialog is built before the listeners are attached because each action
                    // listener receives it.
                    ReportDialog d = builder2.a();

                    inflate.findViewById(R.id.buttonCloseBlockingActions).setOnClickListener(new DialogClickListener(d, 4));
                    // Action codes passed to BlacklistOptionClickListener: 0 block, 1 silence, 2
                    // unblock, 3 time range, 4 report spam.
                    block_bda.setOnClickListener(new BlacklistOptionClickListener(displayList, number, d, 0));
                    silence_bda.setOnClickListener(new BlacklistOptionClickListener(displayList, number, d, 1));
                    unblock_bda.setOnClickListener(new BlacklistOptionClickListener(displayList, number, d, 2));

                    // Wildcard numbers that pass the premium check hide the time-range and
                    // report-spam actions, which leaves block, silence and unblock.
                    if (number.contains("?")) {
                        time_range_bda.setVisibility(View.GONE);
                        report_spam_bda.setVisibility(View.GONE);
                    } else {
                        time_range_bda.setOnClickListener(new BlacklistOptionClickListener(displayList, number, d, 3));
                        report_spam_bda.setOnClickListener(new BlacklistOptionClickListener(displayList, number, d, 4));
                    }
                    d.show();
                }
                return;
            case 2:
                Log log = (Log) target;
                TextView numberView = view.findViewById(R.id.TextView_Number_Log);
                // Rows without the number view ignore the tap.
                if (numberView != null) {
                    try {
                        FirebaseAnalytics firebaseAnalytics = MainActivity.analytics;
                        if (firebaseAnalytics != null) {
                            // An analytics failure is passed to c_2.a, and the lookup below still
                            // runs.
                            firebaseAnalytics.a(null, "CALL_LOG_ROW_TAPPED");
                        }
                    } catch (Throwable th) {
                        com.bumptech.glide.c_2.a("Log/CALL_LOG_ROW_TAPPED", th);
                    }
                    Set set = InterfaceCompose.pendingRequests;
                    InterfaceCompose.lookupTag = "call_history";
                    log.lookupNumber(numberView.getText().toString());
                    return;
                }
                return;
            case 3:
                TextView numberTextView = view.findViewById(R.id.TextView_Number_Call_Log);
                TextView textView4 = view.findViewById(R.id.TextView_Name_Call_Log);
                String callNumber;
                String callName;
                // Without a visible number, the name field holds the number
                if (numberTextView.getVisibility() == View.GONE) {
                    callNumber = textView4.getText().toString();
                    callName = "";
                } else {
                    callName = textView4.getText().toString();
                    callNumber = numberTextView.getText().toString();
                }
                // A blank or whitespace-only number ends the click with no dialog or navigation.
                if (callNumber == null || callNumber.trim().isEmpty()) {
                    return;
                }
                LogCursor logCursor = (LogCursor) target;
                CompatActivity mActivity = logCursor.m();
                // Outside lookup mode the user must confirm. The dialog cannot be cancelled, "yes"
                // hands the number, name and activity to AddNumberClick, and "no" does nothing.
                if (!logCursor.fromLookup) {
                    androidx.room.o_2 builder3 = new androidx.room.o_2(logCursor.m());
                    builder3.j(R.string.Dialog_Confirmation__addnumber);
                    ((DialogParams) builder3.c).cancelable = false;
                    builder3.m(android.R.string.yes, new AddNumberClick(logCursor, callNumber, callName, mActivity));
                    builder3.k(android.R.string.no, new DialogNoOpListener(8));
                    ReportDialog confirmDialog = builder3.a();
                    confirmDialog.setTitle(R.string.Dialog_confirmation);
                    confirmDialog.show();
                    return;
                }
                // In lookup mode the number is left in MainActivity.pendingNotificationTarget and
                // navigation goes back instead of adding it.
                NavigationController navController = HsdpReportCache.findNavController(logCursor.f0_3);
                MainActivity.pendingNotificationTarget = callNumber;
                navController.navigateBack();
                return;
            case 4:
                // The tapped row's title and the billingReady flag are stored on MainActivity
                // before GetBlockingTimeDate opens with a bundle built from zero pairs.
                MainActivity.lastAction = ((TextView) view.findViewById(R.id.txtTitle)).getText().toString();
                MainActivity.billingReady = true;
                kotlin.collections.a_2.v();
                Bundle bundle = BlacklistSettings.toBundle(Arrays.copyOf(new Pair[0], 0));
                HsdpReportCache.findNavController(((TimeRangeList) target).f0_3).navigate(R.id.action_timeRangeList_to_getBlockingTimeDate, bundle);
                return;
            default:
                PopupTextView dropdown = (PopupTextView) target;
                ListPopupWindow listPopupWindow = dropdown.popup;
                // A negative position uses the popup's current selection instead of the adapter
                // item at that index.
                PopupTextView.selectItem(dropdown, i < 0 ? listPopupWindow.getSelectedItem() : dropdown.getAdapter().getItem(i));
                AdapterView.OnItemClickListener onItemClickListener = dropdown.getOnItemClickListener();
                if (onItemClickListener != null) {
                    View view2 = view;
                    // When view is null or the position is negative, the view, position and id all
                    // come from the popup's selection, so the forwarded event stays consistent.
                    // For example, i = -1 becomes getSelectedItemPosition().
                    if (view == null || i < 0) {
                        view2 = listPopupWindow.getSelectedView();
                        i = listPopupWindow.getSelectedItemPosition();
                        l = listPopupWindow.getSelectedItemId();
                    }
                    onItemClickListener.onItemClick(listPopupWindow.getListView(), view2, i, l);
                }
                // The popup is dismissed after forwarding, whether or not a listener was set.
                listPopupWindow.dismiss();
                return;
        }
    }
}
