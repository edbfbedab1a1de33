/* Stands in for an internal class of Firebase components (LazySet, not served) that androidx.room.y_2 kind 28 feeds. */
package components;

import java.util.HashSet;
import java.util.Set;

import inject.ValueProvider;

public class LazySetProvider {
    public Set<Object> values;
    public final Set<ValueProvider> pendingProviders = new HashSet<>();
}
