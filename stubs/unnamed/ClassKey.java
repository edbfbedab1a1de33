// Stand-in for kotlin-reflect's KClass as the cache keys it (not served).
package unnamed;

public final class ClassKey {
    public Class jClass;
}
