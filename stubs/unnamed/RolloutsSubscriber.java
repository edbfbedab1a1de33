// Stand-in for Remote Config's RolloutsStateSubscriber (not served).
package unnamed;

public interface RolloutsSubscriber {
    void onRolloutsStateChanged(RolloutsSnapshot snapshot);
}
