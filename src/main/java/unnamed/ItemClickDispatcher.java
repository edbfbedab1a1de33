/*
 * Handles item clicks for several different lists through one listener class. The kind byte picks
 * the behaviour, and target is cast to the owner type that branch expects. Depending on the
 * branch, a tap fills a manual-entry form from a suggestion, opens an info, premium-gate or
 * blocking-actions dialog for a saved number, hands a call-history number to its fragment,
 * confirms adding a call-log number or returns it to a lookup screen, completes a dropdown
 * selection, or opens time-range editing. Each branch reads the tapped row's TextViews by id, so
 * the row layout must contain the ids that branch looks up.
 */
package unnamed;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.navigation.NavController;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;

import app.ui.AddNumberClick;
import app.ui.BlacklistOptionClickListener;
import obvovia.brivivan.AddManually;
import obvovia.brivivan.LogCursor;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import obvovia.brivivan.TimeRangeList;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {

    public final byte kind;
    /**
     * Its runtime type must match kind: AddManually for 0, NumberListFragment for 1,
     * the call-history tab (obvovia.brivivan.Log) for 2, LogCursor for 3, DropdownTextView for 4, and TimeRangeList for
     * any other value. A mismatch fails with ClassCastException at the cast.
     */
    public final Object target;

    public ItemClickDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View row, int position, long id) {
        switch (this.kind) {
            case 0:
                TextView numberTextView = (TextView) row.findViewById(R.id.TextView_SuggestedNumber_Number);
                AddManually owner = (AddManually) this.target;
                // Copies the suggested number into the number field, moves focus to the name field
                // and asks the input method to show its keyboard there.
                owner.entryEditText.setText(numberTextView.getText());
                owner.entryNameEditText.requestFocus();
                ((InputMethodManager) AddManually.fg.getSystemService("input_method")).showSoftInput(owner.entryNameEditText, InputMethodManager.SHOW_IMPLICIT);
                owner.fromSuggestions = true;
                break;
            case 1:
                NumberListFragment fragment = (NumberListFragment) this.target;
                // The row with id CoopNumberView only opens an informational dialog whose OK
                // button carries a NoopListener of kind 3; every other row is treated as a number
                // row.
                if (row.getId() == R.id.CoopNumberView) {
                    DialogBuilder dialogBuilder = new DialogBuilder(fragment.m());
                    String infoMsg = fragment.v(R.string.SPAM_Numbers_info);
                    DialogParams dialogParams = dialogBuilder.params;
                    dialogParams.message = infoMsg;
                    dialogBuilder.setPositiveButton(android.R.string.ok, new NoopListener((byte) 3));
                    CtaDialog dialog = dialogBuilder.create();
                    dialog.setTitle(fragment.v(R.string.SPAM_Numbers_title));
                    dialog.show();
                } else {
                    TextView textViewListNumber = (TextView) row.findViewById(R.id.TextViewListNumber);
                    // Wildcard numbers are gated behind premium
                    if (textViewListNumber.getText().toString().contains("?")
                            && !AdUtils.isPremium(fragment.Z())) {
                        // If m() returns null, nothing is shown and the tap has no
                        // effect. Otherwise the gate's next button gets a DialogClickListener of
                        // kind 3 holding the dialog and an ActionRunnable of kind 12 built around
                        // this dispatcher.
                        ActionRunnable actionRunnable = new ActionRunnable(this, (byte) 12);
                        HostActivity activity = fragment.m();
                        if (activity != null) {
                            CtaDialog ctaDialog = new DialogBuilder(activity, R.style.RoundedBorderAlertDialog).create();
                            LayoutInflater inflater = LayoutInflater.from(activity);
                            View dialogView = inflater.inflate(R.layout.dialog_wildcard_premium_gate, null);
                            ctaDialog.setView(dialogView);
                            dialogView.findViewById(R.id.btn_wildcard_gate_next).setOnClickListener(new DialogClickListener(ctaDialog, actionRunnable, (byte) 3));
                            ctaDialog.show();
                        }
                    } else {
                        // Reached for numbers without '?' and, for wildcard numbers, only when the
                        // premium check passes.
                        String numberStr = textViewListNumber.getText().toString();
                        LayoutInflater dialogInflater = LayoutInflater.from(fragment.m());
                        View blockingDialogView = dialogInflater.inflate(R.layout.dialog_blocking_actions, null, false);

                        TextView numberTextInDialog = (TextView) blockingDialogView.findViewById(R.id.blocking_actions_number);
                        LinearLayout actionBlock = (LinearLayout) blockingDialogView.findViewById(R.id.action_block);
                        LinearLayout actionSilence = (LinearLayout) blockingDialogView.findViewById(R.id.action_silence);
                        LinearLayout actionTimeRange = (LinearLayout) blockingDialogView.findViewById(R.id.action_time_range);
                        LinearLayout actionReportSpam = (LinearLayout) blockingDialogView.findViewById(R.id.action_report_spam);
                        TextView actionUnblock = (TextView) blockingDialogView.findViewById(R.id.action_unblock);

                        numberTextInDialog.setText(numberStr);

                        // The block type sets the initial state: 1 or 3 selects block, 2 selects
                        // silence, and 0 selects neither and gives unblock the accent colour. For
                        // example, blockType 3 turns block on and silence off, and leaves unblock
                        // in the body text colour.
                        int blockType = BlacklistDatabase.getBlockType(numberStr);

                        fragment.setModeOption(blockingDialogView, R.id.action_block, R.id.radio_block, blockType == 1 || blockType == 3);
                        fragment.setModeOption(blockingDialogView, R.id.action_silence, R.id.radio_silence, blockType == 2);

                        // The null check guards only the colour change.
                        TextView unblockAction = (TextView) blockingDialogView.findViewById(R.id.action_unblock);
                        if (unblockAction != null) {
                            boolean isNotBlocked = blockType == 0;
                            int colorId = isNotBlocked ? R.color.onboarding_accent : R.color.onboarding_text_body;
                            unblockAction.setTextColor(fragment.Z().getColor(colorId));
                        }

                        DialogBuilder dialogBuilder = new DialogBuilder(fragment.m(), R.style.RoundedCardAlertDialog);
                        DialogParams dialogParams = dialogBuilder.params;
                        dialogParams.view = blockingDialogView;
                        dialogParams.cancelable = true;

                        CtaDialog dialog = dialogBuilder.create();
                        // Wired after create because the dismiss listener needs the built dialog.
                        blockingDialogView.findViewById(R.id.buttonCloseBlockingActions).setOnClickListener(new app.ui.DialogClickListener(dialog, 4));

                        // Each action row gets the fragment, the number and the dialog. The kind
                        // byte matches the row it is attached to: 0 block, 1 silence, 2 unblock, 3
                        // time range.
                        actionBlock.setOnClickListener(new BlacklistOptionClickListener(fragment, numberStr, dialog, 0));
                        actionSilence.setOnClickListener(new BlacklistOptionClickListener(fragment, numberStr, dialog, 1));
                        actionUnblock.setOnClickListener(new BlacklistOptionClickListener(fragment, numberStr, dialog, 2));

                        // Wildcard numbers keep only block, silence and unblock; the time-range
                        // and report-spam rows are hidden and get no listeners.
                        if (numberStr.contains("?")) {
                            actionTimeRange.setVisibility(View.GONE);
                            actionReportSpam.setVisibility(View.GONE);
                        } else {
                            actionTimeRange.setOnClickListener(new BlacklistOptionClickListener(fragment, numberStr, dialog, 3));
                            actionReportSpam.setOnClickListener(new DialogClickListener(numberStr, dialog, (byte) 2));
                        }
                        dialog.show();
                    }
                }
                break;
            case 2:
                obvovia.brivivan.Log callHistory = (obvovia.brivivan.Log) this.target;
                TextView logNumberTextView = (TextView) row.findViewById(R.id.TextView_Number_Log);
                // Rows without TextView_Number_Log are ignored entirely.
                if (logNumberTextView != null) {
                    // Any Throwable from the analytics call goes to EmptyProvider.logException
                    // under a fixed tag, so a failure there never stops the selection below.
                    try {
                        FirebaseAnalytics firebaseAnalytics = MainActivity.analytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.logEvent("CALL_LOG_ROW_TAPPED", null);
                        }
                    } catch (Throwable e) {
                        EmptyProvider.logException("Log/CALL_LOG_ROW_TAPPED", e);
                    }
                    // Assigned before Log.lookupNumber, so the lookup mode is already
                    // "call_history" while that call runs.
                    NumberAnalysis.lookupMode = "call_history";
                    // The row's text can add "  ·  <category>" or "  ·  <pattern>", so the number
                    // comes from the row's cursor.
                    Cursor logRow = (Cursor) adapterView.getItemAtPosition(position);
                    callHistory.lookupNumber(logRow.getString(logRow.getColumnIndex("Numero")));
                }
                break;
            case 3:
                numberTextView = (TextView) row.findViewById(R.id.TextView_Number_Call_Log);
                TextView nameTextView = (TextView) row.findViewById(R.id.TextView_Name_Call_Log);

                String number;
                String name;

                int visibility = numberTextView.getVisibility();
                // When the number view is GONE, the row shows the number in the name view, so that
                // text is taken as the number and the name is left empty. For example, a hidden
                // number view with name text "555" gives number "555" and name "".
                if (visibility == View.GONE) {
                    number = nameTextView.getText().toString();
                    name = "";
                } else {
                    name = nameTextView.getText().toString();
                    number = numberTextView.getText().toString();
                }

                // Blank or whitespace-only numbers do nothing.
                if (number != null && !number.trim().isEmpty()) {
                    LogCursor logCursor = (LogCursor) this.target;
                    HostActivity activity2 = logCursor.m();
                    // Outside lookup mode the number is added only after a non-cancelable yes/no
                    // confirmation, where yes runs AddNumberClick with the number, name and
                    // activity. In lookup mode the number is left in MainActivity.unusedStringOne
                    // and the screen navigates back instead.
                    if (!logCursor.isFromLookup) {
                        DialogBuilder dialogBuilder = new DialogBuilder(logCursor.m());
                        dialogBuilder.setMessage(R.string.Dialog_Confirmation__addnumber);
                        dialogBuilder.params.cancelable = false;
                        dialogBuilder.setPositiveButton(android.R.string.yes, new AddNumberClick(logCursor, number, name, activity2));
                        dialogBuilder.setNegativeButton(android.R.string.no, new NoopListener((byte) 7));

                        CtaDialog dialog = dialogBuilder.create();
                        dialog.setTitle(R.string.Dialog_confirmation);
                        dialog.show();
                    } else {
                        NavController navController = NavigationHelper.findController(logCursor.rootView);
                        MainActivity.unusedStringOne = number;
                        navController.popBackStack();
                    }
                }
                break;
            case 4:
                DropdownTextView dropdown = (DropdownTextView) this.target;
                ListPopupWindow popup = dropdown.popup;
                // A negative position means the click carried no adapter position, so the popup's
                // current selection is applied instead of an adapter item.
                dropdown.applySelection(position < 0 ? popup.getSelectedItem() : dropdown.getAdapter().getItem(position));
                AdapterView.OnItemClickListener listener = dropdown.getOnItemClickListener();
                if (listener != null) {
                    // In that case, or when the row is missing, the popup's selected view,
                    // position and id are passed on to the dropdown's own listener instead.
                    if (row == null || position < 0) {
                        row = popup.getSelectedView();
                        position = popup.getSelectedItemPosition();
                        id = popup.getSelectedItemId();
                    }
                    listener.onItemClick(popup.getListView(), row, position, id);
                }
                // Dismissed whether or not a listener was set.
                popup.dismiss();
                break;
            default:
                TextView titleTextView = (TextView) row.findViewById(R.id.txtTitle);
                // The title and flag are set before navigating, so both are in place when the
                // destination opens; the navigation carries an empty bundle.
                MainActivity.editingTimeRangeName = titleTextView.getText().toString();
                MainActivity.editingTimeRange = true;
                TimeRangeList timeRangeList = (TimeRangeList) this.target;
                NavigationHelper.findController(timeRangeList.rootView).navigate(R.id.action_timeRangeList_to_getBlockingTimeDate, BundleUtils.bundleOf(new Pair[0]));
                break;
        }
    }
}
