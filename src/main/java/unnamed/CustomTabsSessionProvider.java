/*
 * Finds a browser package that offers the Custom Tabs service, and opens sessions with a bound
 * service. findCustomTabsPackage takes the best handler for a plain http VIEW intent and returns
 * its package only if that package also resolves the Custom Tabs service action; otherwise it
 * returns null. newSession wraps the callback in a stub and asks the service for a session. It
 * returns a holder of the service, stub and component, or null when the service refuses or the
 * remote call fails.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

public final class CustomTabsSessionProvider {
    public final TabsService service;
    public final ComponentName component;

    public CustomTabsSessionProvider(TabsService tabsService, ComponentName componentName) {
        this.service = tabsService;
        this.component = componentName;
    }

    public static String findCustomTabsPackage(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ArrayList<String> candidates = new ArrayList<>();
        // Only the best match for the VIEW intent is considered. When there is none, the candidate
        // list stays empty and the method returns null.
        ResolveInfo defaultViewHandler = packageManager.resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://")), 0);
        if (defaultViewHandler != null) {
            String packageName = defaultViewHandler.activityInfo.packageName;
            candidates = new ArrayList<>(candidates.size() + 1);
            candidates.add(packageName);
        }
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
        for (String packageName : candidates) {
            serviceIntent.setPackage(packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                return packageName;
            }
        }
        // From API 30, package visibility rules can hide other apps unless they are declared in
        // the manifest, which is what the warning points to.
        if (Build.VERSION.SDK_INT >= 30) {
            Log.w("CustomTabsClient", "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.");
        }
        return null;
    }

    public final ValueHolder newSession(SessionCallback sessionCallback) {
        TabsService tabsService = this.service;
        SessionCallbackStub callbackStub = new SessionCallbackStub(sessionCallback);
        try {
            // A false reply and a RemoteException both produce null.
            if (!((TabsServiceProxy) tabsService).newSession(callbackStub)) {
                return null;
            }
        } catch (RemoteException unused) {
            return null;
        }
        return new ValueHolder(tabsService, callbackStub, this.component);
    }
}
