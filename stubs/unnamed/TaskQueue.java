// Stand-in for a library thread-confined queue (library internal).
package unnamed;

public interface TaskQueue {
    void checkThread();
}
