/*
 * Callback interface for lifecycle events; the create and save-state hooks receive a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallbacks {
    public void onPreCreate(Bundle bundle);

    public void onCreate(Bundle bundle);

    public void onSaveState(Bundle bundle);

    public void onStart();

    public void onResume();

    public void onPause();
}
