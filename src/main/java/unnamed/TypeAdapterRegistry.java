/*
 * Registry that maps each class to either a fixed adapter or a factory, with String, Boolean and
 * Date preset to built-in factories.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements TypeAdapterRegistration {
    public static final NullSafeAdapterFactory nullFactory = new NullSafeAdapterFactory((byte) 0);
    public static final PrimitiveAdapterFactory stringFactory = new PrimitiveAdapterFactory((byte) 0);
    public static final PrimitiveAdapterFactory booleanFactory = new PrimitiveAdapterFactory((byte) 1);
    public static final DateAdapterFactory dateFactory = new DateAdapterFactory();

    public final HashMap typeAdapters = new HashMap();
    public final HashMap typeFactories = new HashMap();

    public final NullSafeAdapterFactory defaultFactory = nullFactory;
    public boolean lenient = false;

    public TypeAdapterRegistry() {
        typeFactories.put(String.class, stringFactory);
        // Each class sits in at most one of the two maps: adding a factory removes any adapter for
        // that class, and registerTypeAdapter does the reverse.
        typeAdapters.remove(String.class);
        typeFactories.put(Boolean.class, booleanFactory);
        typeAdapters.remove(Boolean.class);
        typeFactories.put(Date.class, dateFactory);
        typeAdapters.remove(Date.class);
    }

    /**
     * Returns this so that calls can be chained; a later call for the same class replaces the
     * earlier adapter.
     */
    public final TypeAdapterRegistration registerTypeAdapter(Class type, ValueAdapter adapter) {
        typeAdapters.put(type, adapter);
        typeFactories.remove(type);
        return this;
    }
}
