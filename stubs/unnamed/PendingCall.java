// Stand-in for a library call waiting for a provider (library internal); run by ActionRunnable kind 11.
package unnamed;

public abstract class PendingCall implements SuccessListener {
}
