package app.ui;

import obvovia.brivivan.OnboardingActivity;

/**
 * Billing callback used during onboarding. Kind 0 and all other kinds handle success and failure
 * differently.
 */
public final class OnboardingStepListener implements BillingCallback {

    public final int                                  kind;
    public final OnboardingActivity                   activity;
    public final BillingManager                 presenter;

    public OnboardingStepListener(OnboardingActivity activity, BillingManager presenter, int kind) {
        this.kind               = kind;
        this.activity           = activity;
        this.presenter          = presenter;
    }

    @Override
    public final void onSuccess2() {
        switch (kind) {
            case 0:
                j.m0 callback4 = new j.m0(29, this);
                presenter.queryProducts(callback4);
                break;
            default:
                // If billing has already finished, the step closes without running another product
                // query.
                if (this.activity.billingDone) {
                    this.activity.finishBillingStep();
                } else {
                    io.grpc.okhttp.internal.e_2 callback = new io.grpc.okhttp.internal.e_2(29, this);
                    presenter.queryProducts(callback);
                }
                break;

        }
    }

    @Override
    public final void onFailure() {
        switch (kind) {
            case 0:
                OnboardingActivity.handleBillingError(this.activity);
                break;
            // For kinds other than 0, a failure does not stop onboarding: the billing step is
            // closed and onboarding goes on.
            default:
                this.activity.finishBillingStep();
                this.activity.continueOnboarding();break;

        }
    }
}
