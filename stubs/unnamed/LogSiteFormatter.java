// Stand-in for Flogger's log-site formatting.
package unnamed;

public final class LogSiteFormatter {
    public static void format(int style, LogSiteInfo site, StringBuilder out) {
        out.append(site.className).append('.').append(site.methodName).append(':').append(site.lineNumber);
    }
}
