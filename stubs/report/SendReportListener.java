/* Stand-in for the gRPC PickResult (invented name report.SendReportListener). */
package report;

public class SendReportListener {
}

