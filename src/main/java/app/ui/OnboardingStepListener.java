package app.ui;

import obvovia.brivivan.OnboardingActivity;
import unnamed.BillingListener;
import unnamed.BillingManager;

/**
 * Billing callback used during onboarding. Kind 0 and all other kinds handle success and failure
 * differently.
 */
public final class OnboardingStepListener implements BillingListener {

    public final int                                  kind;
    public final OnboardingActivity                   activity;
    public final BillingManager                 presenter;

    public OnboardingStepListener(OnboardingActivity activity, BillingManager presenter, int kind) {
        this.kind               = kind;
        this.activity           = activity;
        this.presenter          = presenter;
    }

    @Override
    public final void onBillingReady() {
        switch (kind) {
            case 0:
                presenter.queryProducts(this);
                break;
            default:
                // If the exit has already started, the step only closes the progress dialog;
                // otherwise onboarding goes on to the trial in the subscription tab.
                if (this.activity.exitScheduled) {
                    this.activity.dismissProgress();
                } else {
                    this.activity.startTrial();
                }
                break;

        }
    }

    // The products are stored by the query itself; a loaded list needs no further step here.
    @Override
    public final void onProductsLoaded() {
    }

    @Override
    public final void onBillingFailed() {
        switch (kind) {
            case 0:
                this.activity.scheduleRetry();
                break;
            // For kinds other than 0, a failure does not stop onboarding: the billing step is
            // closed and onboarding goes on.
            default:
                this.activity.dismissProgress();
                this.activity.startTrial();break;

        }
    }
}
