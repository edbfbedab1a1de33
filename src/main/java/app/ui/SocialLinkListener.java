/*
 * Click listener that asks MainActivity to open one of three social profiles, passing an app
 * package name, a web address and the string "about". Kind 0 and kind 1 pick the first two
 * profiles; any other value picks the third.
 */
package app.ui;

import android.view.View;

import obvovia.brivivan.MainActivity;

public final class SocialLinkListener implements View.OnClickListener {
    public final int kind;
    public final AboutDialogFragment fragment;

    public SocialLinkListener(AboutDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((MainActivity) fragment.m()).openSocialProfile("com.instagram.android", "https://www.instagram.com/example_app", "about");
                break;
            case 1:
                ((MainActivity) fragment.m()).openSocialProfile("com.zhiliaoapp.musically", "https://www.tiktok.com/@example_app", "about");
                break;
            // Any unrecognised kind falls through to this last profile, so every value opens
            // something.
            default:
                ((MainActivity) fragment.m()).openSocialProfile("com.google.android.youtube", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", "about");
                break;
        }
    }
}
