/*
 * Builds a request to service.setnotspam.php under AnalysisEngine's base URL, passing method code
 * 1 with the device info and config to the superclass. getParams sends the number and comment
 * along with device, country, platform, app version and fixed account fields.
 */
package app.ui;

import android.content.Context;

import app.device.DeviceInfo;
import app.report.ReportConfig;
import unnamed.AnalysisEngine;

import java.util.HashMap;
import java.util.Map;

public final class NotSpamReportRequest extends z2.i_2 {
    public final String number;
    public final String comment;
    public final Context context;

    public NotSpamReportRequest(DeviceInfo deviceInfo, ReportConfig config,
                                String number, String comment, Context context) {
        super(1, AnalysisEngine.baseUrl + "service.setnotspam.php", deviceInfo, config);
        this.number = number;
        this.comment = comment;
        this.context = context;
    }

    @Override
    public final Map getParams() {
        Map params = new HashMap<>();
        params.put("Number", number);
        params.put("Comment", comment);
        Context ctx = context;
        // A null country code is sent as an empty string. DeviceInfo.getInstance is called again
        // for each value.
        params.put("Country", DeviceInfo.getInstance(ctx).getCountryCode() != null ? DeviceInfo.getInstance(ctx).getCountryCode() : "");
        params.put("DeviceNumber", DeviceInfo.getInstance(ctx).getAndroidId());
        params.put("Platform", "Android");
        params.put("AppVersion", "19.12.3");
        params.put("usr", "API_USER");
        params.put("psw", "API_PASSWORD");
        return params;
    }
}
