/*
 * String-building helpers the billing log lines use: appendAll appends the parts in order, concat
 * starts a new builder with them.
 */
package unnamed;

public final class StringHelper {
    public static void appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
    }

    public static StringBuilder concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        appendAll(builder, parts);
        return builder;
    }
}
