// Stand-in for androidx.core.app.ActivityRecreator's reflection cache (package-private in core):
// used only below API 28, so the reflective members stay unset here.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectionCache {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Method method;
    public static Method field;
    public static Method altField;
    public static Field activityMap;
    public static Field fragmentMap;
}
