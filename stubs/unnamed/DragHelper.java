// Stand-in for androidx ViewDragHelper as the side sheet checks it (continueSettling state).
package unnamed;

public interface DragHelper {
    boolean isSettling();
}
