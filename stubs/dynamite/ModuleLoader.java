/*
 * Stand-in for Play services' DynamiteModule (not served here): no module can be loaded.
 */
package dynamite;

import android.content.Context;

public final class ModuleLoader {
    public static final Object DEFAULT_POLICY = new Object();

    private ModuleLoader() {
    }

    public static ModuleLoader load(Context context, Object policy, String moduleId) throws Exception {
        throw new Exception("Remote load failed. No implementation found for " + moduleId);
    }
}
