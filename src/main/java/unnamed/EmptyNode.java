/*
 * Node state that serves as its own node, always reports itself active and never removed, and
 * leaves toString to the superclass.
 */
package unnamed;

public final class EmptyNode extends kotlinx.coroutines.internal.a implements NodeState {
    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final EmptyNode getNode() {
        return this;
    }

    @Override
    public final boolean isRemoved() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
