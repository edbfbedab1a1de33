// Stand-in for the owner (Application/Context) handed to an androidx view-model entry.
package unnamed;

public interface OwnerContext {
}
