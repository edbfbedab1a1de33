/* Stands in for Play Integrity's StandardIntegrityTokenProvider (request gives the token text). The
 * stand-in service never hands one out, and a request fails. */
package unnamed;

public final class IntegrityHandle {
    private IntegrityHandle() {
    }

    public Task2 request(String requestHash) {
        Task2 task = new Task2();
        task.trySetException(new IllegalStateException("Play Integrity is not available"));
        return task;
    }
}
