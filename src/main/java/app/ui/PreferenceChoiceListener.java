/*
 * Sets the list's whitelist mode in the given preferences when clicked: kind 0 passes mode 1 and
 * any other kind passes mode 2.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import unnamed.NumberListFragment;

public final class PreferenceChoiceListener implements View.OnClickListener {

    public final int                                  kind;
    public final NumberListFragment                   list;
    public final SharedPreferences                    sp;

    /**
     * The same SharedPreferences instance is passed to setWhitelistMode on every click.
     */
    public PreferenceChoiceListener(NumberListFragment list, SharedPreferences sp, int kind) {
        this.kind               = kind;
        this.list               = list;
        this.sp                 = sp;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
            list.setWhitelistMode(this.sp, 1);break;
            default:
                list.setWhitelistMode(this.sp, 2);break;
        }
    }
}
