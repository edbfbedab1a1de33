/*
 * Extends BaseRegistrar with register, unregister and clear operations keyed by objects and
 * RegistrationKey values.
 */
package unnamed;

public interface Registrar extends BaseRegistrar {
    RegistrationResult register(Object obj, RegistrationKey listenerKey);

    void unregister(Object fragment, RegistrationKey remoteGoogleApiClientListener);

    void clear(Object customFragment);
}
