/*
 * Button listener for dialog buttons that only close the dialog (the dialog dismisses itself
 * after any button). The kind tells the call sites apart and changes nothing.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoopListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public NoopListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
