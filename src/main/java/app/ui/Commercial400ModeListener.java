/*
 * Stores one of two fixed modes for commercial calls when a dialog option is clicked, choosing by
 * the value given at construction rather than by the clicked button.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import obvovia.brivivan.Commercial400Helper;

/**
 * Stores the mode chosen for commercial calls ("silence" or "alert") and marks the question as answered.
 */
public final class Commercial400ModeListener implements DialogInterface.OnClickListener {
    public final int choice;
    public final SharedPreferences prefs;

    public Commercial400ModeListener(SharedPreferences prefs, int choice) {
        this.choice = choice;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only 0 selects silence; any other value, negatives included, selects alert. apply
        // updates the in-memory preferences at once and writes to disk in the background.
        switch (this.choice) {
            case 0:
                this.prefs.edit().putString("Comercial400_mode", "silence").putBoolean("Comercial400_contestado", true).apply();
                Commercial400Helper.logModeChanged("silence");
                return;
            default:
                this.prefs.edit().putString("Comercial400_mode", "alert").putBoolean("Comercial400_contestado", true).apply();
                Commercial400Helper.logModeChanged("alert");
                return;
        }
    }
}
