/* Stands in for kotlinx.coroutines' Incomplete (not served) under the invented name NodeState. */
package unnamed;

public interface NodeState {
    boolean isActive();

    kotlinx.coroutines.internal.a getNode();
}
