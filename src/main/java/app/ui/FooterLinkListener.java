/*
 * Click listener shared by the footer links of AboutDialogFragment; the action code fixed at
 * construction decides what a click does. Web pages and the support email are built as VIEW or
 * SENDTO intents and handed to the fragment, and the fallback code asks MainActivity to show the
 * rate dialog with "sessions" and true.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Locale;

import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public final class FooterLinkListener implements View.OnClickListener {
    public final int action;
    public final AboutDialogFragment fragment;

    public FooterLinkListener(AboutDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls n0(false, false); 1 to 3 open web pages, 4 composes an email, and any other
        // value opens the rate dialog.
        switch (action) {
            case 0:
                fragment.n0(false, false);
                break;
            case 1:
                // The address comes from a string resource. Any exception from the hand-off is
                // swallowed, unlike the other cases.
                Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse(fragment.x(R.string.WebLink)));
                try { fragment.k0(webIntent); } catch (Exception ignored) {}
                break;
            case 2:
                // The device language code is appended as the lng parameter, e.g. en for an
                // English locale.
                fragment.k0(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/privacy?lng=" + Locale.getDefault().getLanguage())));
                break;
            case 3:
                fragment.k0(new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/terms?lng=" + Locale.getDefault().getLanguage())));
                break;
            case 4:
                AboutDialogFragment frag = fragment;
                // SENDTO with a mailto URI targets apps that handle email; the chooser gets an
                // empty title.
                Intent emailIntent = new Intent("android.intent.action.SENDTO");
                emailIntent.setData(Uri.parse("mailto:support@app.example"));
                emailIntent.putExtra("android.intent.extra.SUBJECT", "App Support");
                frag.k0(Intent.createChooser(emailIntent, ""));
                break;
            default:
                ((MainActivity) fragment.m()).showRateDialog("sessions", true);
                break;
        }
    }
}
