// Stand-in for androidx Fragment's saved-state holder (fragment internal): restores the saved
// state bundle into the fragment's SavedStateRegistryController.
package unnamed;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryController;

public final class FragmentStateHolder {
    public StateRegistry registry;

    public static final class StateRegistry {
        public SavedStateRegistryController controller;

        public void restore(Bundle bundle) {
            controller.performRestore(bundle);
        }
    }
}
