// Stand-in for a library task continuation (Tasks Continuation.then as the merged classes name it).
package unnamed;

public interface Dispatcher {
    default Object combineRolloutResults(Task2 task) {
        throw new UnsupportedOperationException();
    }
}
