// Stand-in for Firebase Database's PersistenceManager (NoopPersistenceManager's library role).
package unnamed;

public interface PersistenceManager {
}
