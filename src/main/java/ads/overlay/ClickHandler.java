/*
 * Routes view clicks to one of several screens or dialogs. The mode chosen at construction decides
 * how target is cast and what the click does. The modes cover finishing an ad overlay, forwarding
 * dialog button clicks as messages, and showing yes/no confirmation dialogs on two screens. Others
 * report a number through the analysis engine, click a preference, or call an ActionDialog button
 * handler. Any mode above 6 treats target as an ExpandedBottomSheetDialog and may cancel it.
 */
package ads.overlay;

import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.preference.Preference;

import java.util.Objects;

import app.core.DialogController;
import app.core.ReportDialog;
import app.support.ActionClickListener;
import bottomsheet.ExpandedBottomSheetDialog;
import dialogs.ActionDialog;
import obvovia.brivivan.AddManually;
import obvovia.brivivan.Log;
import obvovia.brivivan.NumberDetails;
import obvovia.brivivan.R;
import unnamed.AnalysisEngine;
import unnamed.DialogParams;
import unnamed.NoopListener;

public final class ClickHandler implements View.OnClickListener
{

    public final Object target;
    public final int mode;


    public ClickHandler(int mode, Object target)
    {
        this.mode = mode;
        this.target = target;
    }

    public ClickHandler(ActionDialog dialog)
    {
        // Rejects a null dialog here, not at click time, and fixes the mode to 6.
        this(6, Objects.requireNonNull(dialog));
    }

    @Override
    public void onClick(View v)
    {
        switch (mode)
        {
            case 0:
            {
                com.google.android.gms.ads.internal.overlay.b_2 target = (com.google.android.gms.ads.internal.overlay.b_2) this.target;

                // Stores 2 in the overlay's x before calling finish on b.
                target.x = 2;
                target.b.finish();
                break;
            }
            case 1:
            {
                DialogController app = (DialogController) target;

                Message message = null;
                if (v == app.button1 && app.button1Message != null)
                {
                    // Sends a copy because a Message can be sent only once, keeping the stored
                    // template usable for later clicks; only the first matching button counts, and
                    // a button with no stored message sends nothing.
                    message = Message.obtain(app.button1Message);
                }
                else if (v == app.button2 && app.button2Message != null)
                {
                    message = Message.obtain(app.button2Message);
                }
                else if (v == app.button3 && app.button3Message != null)
                {
                    message = Message.obtain(app.button3Message);
                }


                if (message != null)
                {
                    message.sendToTarget();
                }

                // Posts message 1 with the dialog after every click, whether or not a button
                // message was sent.
                app.handler.obtainMessage(1, app.dialog).sendToTarget();

                break;
            }
            case 2:
            {
                AddManually app = (AddManually) target;


                androidx.room.o_2 builder = new androidx.room.o_2(app.m());
                builder.j(R.string.Dialog_eliminate_all_log);
                ((DialogParams) builder.c).cancelable = false;
                builder.m(android.R.string.yes, new ActionClickListener(3, app));
                builder.k(android.R.string.no, new NoopListener((byte) 1));
                ReportDialog dialog = builder.a();
                dialog.setTitle(R.string.Dialog_confirmation);
                dialog.show();

                break;
            }
            case 3:
            {
                Log app = (Log) target;

                androidx.room.o_2 builder = new androidx.room.o_2(app.m());
                builder.j(R.string.Dialog_eliminate_all_log);
                ((DialogParams) builder.c).cancelable = false;
                // Same confirmation as mode 2, but yes runs ActionClickListener mode 6 on the Log
                // screen and no uses NoopListener 7.
                builder.m(android.R.string.yes, new ActionClickListener(6, app));
                builder.k(android.R.string.no, new NoopListener((byte) 7));
                ReportDialog dialog = builder.a();
                dialog.setTitle(R.string.Dialog_confirmation);
                dialog.show();

                break;
            }
            case 4:
            {
                android.util.Log.v("Lookup", "menuTextView1 clicked");

                NumberDetails app = (NumberDetails) this.target;

                // Gets the engine for this screen's m() and p() values and reports the phone
                // number of the displayed spamNumber.
                AnalysisEngine spamServer = AnalysisEngine.getInstance(app.m(), app.p());

                spamServer.reportAsSpam(app.spamNumber.phoneNumber);

                break;
            }
            case 5:
                ((Preference)target).performClick();
                break;
            case 6:
                ((ActionDialog) target).onButtonClick();
                break;
            default:
            { // ExpandedBottomSheetDialog

                ExpandedBottomSheetDialog app = (ExpandedBottomSheetDialog) target;

                // Clicks do nothing when the dialog is not cancelable or no longer showing.
                if (app.cancelable && app.isShowing())
                {
                    // Read the theme's close-on-touch-outside flag once and cache it
                    if (!app.closeOnTouchOutsideResolved)
                    {
                        TypedArray array = app.getContext()
                                .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        // Defaults to true when the theme leaves the attribute unset, so such
                        // dialogs cancel on these clicks.
                        app.closeOnTouchOutside = array.getBoolean(0, true);
                        array.recycle();
                        app.closeOnTouchOutsideResolved = true;
                    }
                    if (app.closeOnTouchOutside)
                    {
                        app.cancel();
                    }
                }
                break;
            }
        }
    }
}
