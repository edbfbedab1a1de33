// Stand-in for com.google.firebase.FirebaseApp as the messaging code reads it (not served).
package unnamed;

public final class FirebaseAppHandle {
    public String appName = "[DEFAULT]";

    public void ensureActive() {
    }

    public String persistenceKey() {
        return appName;
    }
}
