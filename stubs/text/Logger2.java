/* Stands in for an AutoValue toString helper (library internal) under the invented name
 * text.Logger2: it appends the given parts to a StringBuilder. */
package text;

public final class Logger2 {
    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static String appendAndBuild(StringBuilder sb, String s, char end) {
        sb.append(s).append(end);
        return sb.toString();
    }
}
