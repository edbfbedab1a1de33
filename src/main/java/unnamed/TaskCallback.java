package unnamed;

import obvovia.brivivan.OnboardingActivity;

/**
 * Callback of TypedDispatcher, chosen by kind. 8: Crashlytics' crash-handling step chained on its
 * worker queue; then writes no crash report and returns a finished task. 18: told by
 * BillingManager.finishPurchaseFlow how the purchase sheet that onboarding opened for an existing
 * trial token ended (payload: the kind-18 TypedDispatcher); onboarding has already scheduled its
 * exit, so MainActivity opens either way.
 */
public final class TaskCallback implements Task2.Continuation {
    public final Object payload;
    public final byte kind;

    public TaskCallback(Object payload, byte kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final Object then(Task2 task) {
        Task2 done = new Task2();
        done.trySetResult(null);
        return done;
    }

    public final void onFinished(boolean purchased) {
        CompositeHandler session = (CompositeHandler) ((TypedDispatcher) payload).payload;
        OnboardingActivity onboarding = (OnboardingActivity) session.state;
        onboarding.runOnUiThread(() -> onboarding.launchMain(false));
    }
}
