/* Stand-in for the gRPC SubchannelPicker (invented name report.ReportFragment). */
package report;

import session.NumberAnalysis;

public class ReportFragment {
    public SendReportListener select(NumberAnalysis analysis) {
        return null;
    }
}

