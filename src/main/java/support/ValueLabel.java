package support;

/** A badge on a caller line of the onboarding value page: its text and the kind it is logged as. */
public final class ValueLabel {
    public final String text;
    public final String key;

    public ValueLabel(String text, String key) {
        this.text = text;
        this.key = key;
    }
}
