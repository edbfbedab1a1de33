package unnamed;

/** Hands the onboarding activity (b) to the pager adapter and its page listeners. */
public final class ActivityRef {
    public final Object b;

    public ActivityRef(Object activity) {
        this.b = activity;
    }
}
