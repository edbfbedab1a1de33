/*
 * Stands in for androidx.appcompat.app.AlertDialog under the invented name version-B code uses.
 * setCustomView and f (obfuscated) are setView.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class ReportDialog extends AlertDialog {
    public ReportDialog(Context context, int theme) {
        super(context, theme);
    }

    public final void setCustomView(View view) {
        setView(view);
    }

    public final void f(View view) {
        setView(view);
    }
}
