/*
 * Stands in for androidx.appcompat.app.AlertDialog under the invented name the version-A screens
 * use (the dialog DialogBuilder.create returns). It is the same dialog the version-B names
 * j.i_2 and app.core.ReportDialog stand for.
 */
package unnamed;

import android.content.Context;

public class CtaDialog extends j.i_2 {
    public CtaDialog(Context context, int theme) {
        super(context, theme);
    }
}
