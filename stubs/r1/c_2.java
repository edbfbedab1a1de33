/*
 * Stands in for androidx.preference.ListPreferenceDialogFragmentCompat (served) under its
 * obfuscated name: app.support.ActionClickListener's default case records the clicked entry in
 * T0 (the real class keeps it private); S0 is reset to -1. Nothing in the app builds one.
 */
package r1;

import androidx.preference.ListPreferenceDialogFragmentCompat;

public class c_2 extends ListPreferenceDialogFragmentCompat {
    public int T0;
    public int S0;
}
