/*
 * Stands in for androidx.appcompat.app.AlertDialog under its obfuscated version-B name.
 */
package j;

import android.content.Context;

public class i_2 extends app.core.ReportDialog {
    public i_2(Context context, int theme) {
        super(context, theme);
    }
}
