package app.ui;

import android.os.Bundle;

import app.torrifen.HsdpReportCache;
import obvovia.brivivan.AddManually;
import obvovia.brivivan.MainActivity;
import obvovia.brivivan.R;
import unnamed.RemoteConfig;

/**
 * Mode 0 and any unknown mode navigate to BaseFragment with tabNumber 3; mode 1 only handles the
 * interstitial ad.
 */
public final class AddManuallyTask implements Runnable {

    public AddManuallyTask(AddManually addManually, int mode) {
        this.mode = mode;
        this.addManually = addManually;
    }

    @Override
    public final void run() {

        switch (this.mode) {
            // Arrow cases do not fall through, so mode 1 never navigates.
            case 0 -> {
                Bundle bundle2 = new Bundle();
                bundle2.putInt("tabNumber", 3);
                HsdpReportCache.fromActivity(addManually.m()).navigate(R.id.action_AddManuallyFragment_to_BaseFragment,bundle2);
            }
            case 1 -> {
                if (RemoteConfig.getInstance().getBoolean("INTERSITIAL_AD_ACTIVATION_ADD_NUMBER")) {
                    // The ad is skipped when com.bumptech.glide.f_2.j returns true for the
                    // context; otherwise it shows after 3000 ms, which is 3 s.
                    // Runs when the allow-list notice closes, after the screen has gone back: the
                    // screen's kept contexts are used, not its (detached) fragment accessors.
                    if(!com.bumptech.glide.f_2.j(AddManually.fg)) {
                        addManually.oContext.scheduleFollowup(3000L);
                    }
                }
            }
            default -> {
                Bundle bundle2 = new Bundle();
                bundle2.putInt("tabNumber", 3);
                HsdpReportCache.fromActivity(addManually.m()).navigate(R.id.action_AddManuallyFragment_to_BaseFragment,bundle2);
            }
        }
    }
    public final int mode;

    public final AddManually addManually;

}
