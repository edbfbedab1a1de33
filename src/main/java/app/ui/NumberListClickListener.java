package app.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import obvovia.brivivan.MainActivity;

/**
 * Listener de clics en la lista de números: cierra el diálogo y abre el
 * formulario de "no es spam" para el número elegido.
 */
public final class NumberListClickListener implements AdapterView.OnItemClickListener {
    public final j.i_2 dialog;
    public final MainActivity activity;
    public final ArrayList<String> numbers;

    public NumberListClickListener(j.i_2 dialog, MainActivity activity, ArrayList<String> numbers) {
        this.dialog = dialog;
        this.activity = activity;
        this.numbers = numbers;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list dialog is dismissed first, so it and the form are never on screen together.
        dialog.dismiss();
        // position must index numbers in the same order as the adapter rows.
        String number = numbers.get(position);
        NotSpamFormFragment.showNotSpamForm(activity, number, false);
    }
}
