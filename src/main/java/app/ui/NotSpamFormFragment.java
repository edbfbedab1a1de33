/*
 * Dialog fragment for marking a number as not spam. showNotSpamForm stores the number and fromLog
 * as arguments and shows the fragment under the tag "notSpamForm". o0 then builds the dialog from
 * those arguments, wiring send to ReportClickListener and cancel to DialogClickListener.
 */
package app.ui;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import obvovia.brivivan.R;

public class NotSpamFormFragment extends e1.k {

    /**
     * Muestra el diálogo para indicar que un número no es spam.
     */
    public static void showNotSpamForm(FragmentActivity c, String number, boolean fromLog) {
        NotSpamFormFragment f = new NotSpamFormFragment();
        Bundle b = new Bundle();
        b.putString("number", number);
        b.putBoolean("fromLog", fromLog);
        // The arguments are attached before the fragment is shown, so o0 can read them when it
        // builds the dialog.
        f.g0(b);
        f.s0(c.getSupportFragmentManager(), "notSpamForm");
    }

    @Override
    public final Dialog o0(Bundle savedInstanceState) {
        BaseBundle arguments = this.f;
        // With no arguments, or no "number" key, the dialog shows an empty number.
        String number = arguments != null ? arguments.getString("number", "") : "";
        View dialogView = b0().getLayoutInflater().inflate(R.layout.dialog_not_spam_form, null);
        TextView numberView = dialogView.findViewById(R.id.not_spam_number);
        EditText commentView = dialogView.findViewById(R.id.not_spam_comment);
        numberView.setText(number);

        androidx.room.o_2 builder = new androidx.room.o_2(b0(), R.style.RoundedBorderAlertDialog);
        j.i_2 dialog = builder.a();
        dialog.f(dialogView);

        // The EditText itself is passed rather than its text, so the comment is read when send is
        // tapped. The listener also receives the number, this dialog and kind 1.
        dialogView.findViewById(R.id.not_spam_send).setOnClickListener(new ReportClickListener(this, commentView, number, dialog, 1));
        dialogView.findViewById(R.id.not_spam_cancel).setOnClickListener(new DialogClickListener(dialog, 7));

        return dialog;
    }
}
