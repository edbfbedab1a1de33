/*
 * Stands in for androidx.appcompat.app.AlertController (the button wiring inside AlertDialog) under
 * the invented name ads.overlay.ClickHandler mode 1 reads: the three buttons, the message each
 * sends when clicked, the dialog's handler and the dialog. Nothing in the app builds one.
 */
package app.core;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

public class DialogController {
    public View button1;
    public View button2;
    public View button3;
    public Message button1Message;
    public Message button2Message;
    public Message button3Message;
    public Handler handler;
    public DialogInterface dialog;
}
