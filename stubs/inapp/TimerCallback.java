/* Stand-in for Firebase In-App Messaging's impression timer callback (library internal, invented name). */
package inapp;

public interface TimerCallback {
    void onTimerFinished();
}
