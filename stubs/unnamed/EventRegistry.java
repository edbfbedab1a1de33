// Stand-in for androidx LifecycleRegistry as ProcessLifecycleOwner drives it (handleLifecycleEvent).
package unnamed;

import androidx.lifecycle.Lifecycle;

public interface EventRegistry {
    void handleEvent(Lifecycle.Event event);
}
