package unnamed;

/** Analytics step names of onboarding pages without a name of their own: prefix + page index. */
public final class StepNames {
    private StepNames() {
    }

    public static String concat(int index, String prefix) {
        return prefix + index;
    }
}
