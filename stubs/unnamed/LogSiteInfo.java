// Stand-in for Flogger's LogSite: where a log statement sits.
package unnamed;

public class LogSiteInfo {
    public String className;
    public String methodName;
    public int lineNumber;
}
