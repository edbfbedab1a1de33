/*
 * Stands in for androidx.fragment.app.DialogFragment under B's obfuscated name (the not-spam
 * form), on top of app.base.HostHolder's map: o0 = onCreateDialog, f = the arguments.
 */
package e1;

import android.app.Dialog;
import android.os.Bundle;

public abstract class k extends app.base.HostHolder {
    public Bundle f;

    public abstract Dialog o0(Bundle savedInstanceState);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        f = getArguments();
        return o0(savedInstanceState);
    }
}
