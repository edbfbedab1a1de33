// Stand-in for Glide's DiskCacheWriteLocker.WriteLock (Glide is not on the class path).
package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class LockEntry {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
