// Stand-in for Flogger's LogData: the time and site of one log event.
package unnamed;

public class LogEventData {
    public long timestampNanos;
    public LogSiteInfo logSite;
}
