/* Stands in for protobuf-lite's GeneratedMessageLite.Builder (library internal, not served) under the
 * invented name BaseSettings: instance is the message being built; copyOnWrite has nothing to copy. */
package unnamed;

public abstract class BaseSettings {
    public Object instance;

    public BaseSettings(com.google.android.gms.internal.measurement.e defaultInstance) {
        this.instance = defaultInstance;
    }

    public void copyOnWrite() {
    }
}
