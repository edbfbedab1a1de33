/*
 * Stands in for androidx.appcompat.app.AlertController.AlertParams under its obfuscated
 * version-B name: the same parameter block as unnamed.DialogParams (view = s, cancelable = n).
 */
package j;

import android.content.Context;

public class f_2 extends unnamed.DialogParams {
    public f_2(Context context) {
        super(context);
    }
}
