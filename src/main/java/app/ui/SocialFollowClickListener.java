/*
 * Opens one of three social profiles through MainActivity.openSocialProfile, chosen by the index
 * given at construction: 0 and 1 each pick their own profile, and every other index opens the
 * third. Each call passes an app package name, a web address and the follow_dialog source.
 */
package app.ui;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import obvovia.brivivan.MainActivity;

public final class SocialFollowClickListener implements View.OnClickListener {
    /**
     * Values outside 0 and 1 are not rejected; they fall to the default profile.
     */
    public final int index;
    public final MainActivity activity;

    public SocialFollowClickListener(MainActivity mainActivity, int i) {
        this.index = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                FirebaseAnalytics instagramAnalytics = MainActivity.analytics;
                mainActivity.openSocialProfile("com.instagram.android", "https://www.instagram.com/example_profile", "follow_dialog");
                return;
            case 1:
                FirebaseAnalytics tiktokAnalytics = MainActivity.analytics;
                mainActivity.openSocialProfile("com.zhiliaoapp.musically", "https://www.tiktok.com/@example_profile", "follow_dialog");
                return;
            default:
                FirebaseAnalytics youtubeAnalytics = MainActivity.analytics;
                mainActivity.openSocialProfile("com.google.android.youtube", "https://www.youtube.com/channel/example_profile", "follow_dialog");
                return;
        }
    }
}
