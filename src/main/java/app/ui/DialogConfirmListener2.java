/*
 * Handles a dialog's confirm button in one of two ways, chosen by kind. The fragment and the extra
 * argument are stored untyped and cast per kind. Kind 0 treats them as AddManually and a wildcard
 * String, logs a cancel event and dismisses the dialog. Any other kind treats them as
 * NumberListFragment and a Context, turns the block list on in the default shared preferences, and
 * updates the list state.
 */
package app.ui;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import obvovia.brivivan.AddManually;
import unnamed.NumberListFragment;

public final class DialogConfirmListener2 implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object authorName;
    public final androidx.fragment.app.b booksDialog;

    /**
     * The argument has to match the kind: a String for kind 0 and a Context otherwise. A mismatch
     * makes the cast in onClick throw ClassCastException.
     */
    public DialogConfirmListener2(androidx.fragment.app.b fragment, Object argument, int kind) {
        this.kind = kind;
        this.booksDialog = fragment;
        this.authorName = argument;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                AddManually addManually = (AddManually) this.booksDialog;
                String wildcard = (String) this.authorName;
                addManually.logWildcardEvent("whole_country_cancelled", wildcard);
                dialog.dismiss();
                break;
            default:
                NumberListFragment di = (NumberListFragment) this.booksDialog;
                android.content.Context k = (android.content.Context) this.authorName;
                // The flag is saved before updateListState runs. Errors from updateListState are
                // swallowed, so the saved flag stays true even if that call fails.
                PreferenceManager.getDefaultSharedPreferences(k).edit().putBoolean("Activat_blacklist", true).apply();
                try {
                    di.updateListState("blacklist", Boolean.TRUE);
                } catch (Exception ignored) {
                }
                break;
        }
    }
}
