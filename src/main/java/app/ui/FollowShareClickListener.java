/*
 * Handles two buttons of a BaseFragment whose host activity is a MainActivity. Kind 0 inflates a
 * follow dialog, wires its three social buttons and its close button, shows it and logs a shown
 * event. Any other kind opens the system share chooser with the app message, records hasShared and
 * logs a share event. Each branch catches any exception inside its try and only logs it.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import obvovia.brivivan.BaseFragment;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;

public final class FollowShareClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseFragment fragment;

    public FollowShareClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                // The cast happens before the try, so a host that is not a MainActivity throws out
                // of onClick instead of being logged.
                MainActivity activity = (MainActivity) fragment.m();
                try {
                    LayoutInflater inflater = activity.getLayoutInflater();
                    // The layout is inflated with no parent because the dialog builder receives
                    // the view and supplies the window.
                    final View dialogView = inflater.inflate(R.layout.dialog_follow, null);

                    androidx.room.o_2 builder = new androidx.room.o_2(activity);
                    builder.c.view = dialogView;
                    j.i_2 dialog = builder.a();

                    // Fondo de ventana transparente.
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }

                    // Each social button gets its own SocialFollowClickListener, with kinds 0, 1
                    // and 2 in button order.
                    dialogView.findViewById(R.id.followInstagram).setOnClickListener(new SocialFollowClickListener(activity, 0));

                    dialogView.findViewById(R.id.followTiktok).setOnClickListener(new SocialFollowClickListener(activity, 1));

                    dialogView.findViewById(R.id.followYoutube).setOnClickListener(new SocialFollowClickListener(activity, 2));

                    // The close button gets a DialogClickListener holding this dialog, with kind
                    // 6.
                    dialogView.findViewById(R.id.followClose).setOnClickListener(new DialogClickListener(dialog, 6));

                    dialog.show();
                    // The shown event is logged only after show() returns without throwing, and
                    // only when analytics exists.
                    if (MainActivity.analytics != null) {
                        Bundle params = new Bundle();
                        params.putString("surface", "follow_dialog");
                        MainActivity.analytics.logEvent("SOCIAL_FOLLOW_SHOWN", params);
                    }
                } catch (Exception e) {
                    Log.e("MainActivity", "Error showing follow dialog", e);
                }
            }
            default -> {
                MainActivity activity = (MainActivity) fragment.m();
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.ShareAppMessage));
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.shareApplication)));
                    // hasShared is saved as soon as the chooser starts, whether or not the user
                    // completes a share. analytics is not null-checked here, so a null value would
                    // throw inside the try after the flag is saved, and the error would only be
                    // logged.
                    MainActivity.prefs.edit().putBoolean("hasShared", true).apply();
                    MainActivity.analytics.logEvent("USER_SHARE_APP", null);
                } catch (Exception e) {
                    Log.e("MainActivity", "Error sharing app", e);
                }
            }
        }
    }
}
