// Stand-in for kotlin-reflect's ClassValue cache (not served): one SoftCache per class.
package unnamed;

public final class ClassValueCache extends ClassValue<Object> {
    @Override
    protected Object computeValue(Class<?> type) {
        return new SoftCache();
    }
}
