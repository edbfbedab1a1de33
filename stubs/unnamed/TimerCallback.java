// Stand-in for FIAM's RenewableTimer.Callback.
package unnamed;

public interface TimerCallback {
    void onFinish();
}
