/*
 * Builds a bug report request to "service.setbugreport.php" under AnalysisEngine.baseUrl, passing
 * method code 1, the listener and the DeviceInfo to the superclass. The constructor only stores
 * the user's comment, email, settings and permissions text and a Context. f() combines them with
 * platform, OS release, manufacturer and model, the app version, country code and Android ID into
 * the parameter map.
 */
package app.ui;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.device.DeviceInfo;
import app.report.ReportConfig;
import unnamed.AnalysisEngine;

public final class BugReportRequest extends z2.i_2 {

    public final String comment;
    public final String email;
    public final String settings;
    public final String permissions;
    public final Context context;

    /**
     * The Context is kept so that f() can look up country and device id through DeviceInfo when
     * the body is built, not at construction.
     */
    public BugReportRequest(ReportConfig listener, DeviceInfo deviceInfo, String comment, String email, String settings, String permissions, Context context) {
        super(1, AnalysisEngine.baseUrl + "service.setbugreport.php", listener, deviceInfo);
        this.comment = comment;
        this.email = email;
        this.settings = settings;
        this.permissions = permissions;
        this.context = context;
    }

    /**
     * Builds a new map on each call, keyed by the field names the endpoint reads.
     */
    @Override
    public final Map f() {
        HashMap hashMap = new HashMap();
        hashMap.put("Comment", this.comment);
        hashMap.put("Email", this.email);
        hashMap.put("Settings", this.settings);
        hashMap.put("Permissions", this.permissions);
        hashMap.put("Platform", "Android");
        hashMap.put("OSVersion", "Android " + Build.VERSION.RELEASE);
        hashMap.put("Model", Build.MANUFACTURER + " " + Build.MODEL);
        hashMap.put("AppVersion", "19.12.3");
        Context context = this.context;
        // A null country code becomes an empty string, so the Country entry is sent empty rather
        // than null; getCountryCode() is called a second time to fetch the value.
        hashMap.put("Country", DeviceInfo.getInstance(context).getCountryCode() != null ? DeviceInfo.getInstance(context).getCountryCode() : "");
        hashMap.put("DeviceNumber", DeviceInfo.getInstance(context).getAndroidId());
        hashMap.put("usr", "YOUR_WS_USER");
        hashMap.put("psw", "YOUR_WS_PASSWORD");
        return hashMap;
    }
}
