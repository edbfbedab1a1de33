// Stand-in for an androidx navigation back-stack entry that owns view models.
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public final class ViewModelEntry {
    public final OwnerContext owner;
    public final StoreOwner storeOwner;
    public final Bundle defaultArgs;
    public final Lifecycle.State lifecycleState;
    public final ViewModelFactory factory;
    public final String key;
    public final Bundle savedState;

    /**
     * Only stores its arguments, whereas the androidx navigation back-stack entry also builds its
     * own lifecycle and saved-state registry.
     */
    public ViewModelEntry(OwnerContext owner, StoreOwner storeOwner, Bundle defaultArgs, Lifecycle.State lifecycleState,
                          ViewModelFactory factory, String key, Bundle savedState) {
        this.owner = owner;
        this.storeOwner = storeOwner;
        this.defaultArgs = defaultArgs;
        this.lifecycleState = lifecycleState;
        this.factory = factory;
        this.key = key;
        this.savedState = savedState;
    }
}
