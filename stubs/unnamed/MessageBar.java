/*
 * Stands in for Material's Snackbar (served) under the invented name UiHelper uses: make(view,
 * text) builds a long snackbar and show() shows it.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class MessageBar {
    public final Snackbar snackbar;

    private MessageBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static MessageBar make(View view, String text) {
        return new MessageBar(Snackbar.make(view, text, Snackbar.LENGTH_LONG));
    }

    public void show() {
        snackbar.show();
    }
}
