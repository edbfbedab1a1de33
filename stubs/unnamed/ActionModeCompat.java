// Stand-in for several library helper objects the merged classes pass around under one name (not
// served or internal): appcompat's ActionMode callback wrapper (callback, context, menus,
// getActionModeWrapper), FCM's ServiceStarter (getInstance, hasWakeLockPermission), a notification
// builder accessor (data, context) and generic holders (primary .. text).
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;


public class ActionModeCompat {
    private static ActionModeCompat instance;
    public Object callback;
    public Object context;
    public Object menus;
    public Object data;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object text;

    public static synchronized ActionModeCompat getInstance() {
        if (instance == null) {
            instance = new ActionModeCompat();
        }
        return instance;
    }

    public boolean hasWakeLockPermission(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED;
    }

    public SupportActionModeWrapper getActionModeWrapper(ActionMode mode) {
        return new SupportActionModeWrapper((Context) context, mode);
    }
}
