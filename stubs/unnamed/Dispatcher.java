// Stand-in for Play services' Continuation.then(Task) as the merged classes name it
// (combineRolloutResults); it extends TaskContinuation so a class implementing both sees one then.
package unnamed;

public interface Dispatcher extends TaskContinuation {
    default Object combineRolloutResults(Task2 task) {
        throw new UnsupportedOperationException();
    }
}
