package app.ui;

/**
 * A recent caller found in the spam list during the onboarding call-log scan: how often it called
 * (count), its number and, when known, its category and the category's source.
 */
public final class CallLogEntry {
    public final int count;
    public final String number;
    public final String category;
    public final String source;

    public CallLogEntry(int count, String number, String category, String source) {
        this.count = count;
        this.number = number;
        this.category = category;
        this.source = source;
    }
}
