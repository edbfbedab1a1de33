/*
 * Counts the bytes that one substream of a RetryingStream has sent and enforces buffer limits
 * under the stream's lock. Only growth past the stream's shared bufferedBytes is charged to
 * channel-wide usage. Once a limit is exceeded, the substream is flagged and the stream commits
 * it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class ProgressCounter extends StreamTracer {

    public long bytesSent;
    public final RetryingStream stream;
    public final SubstreamState substream;

    public ProgressCounter(RetryingStream stream, SubstreamState substream) {
        this.stream = stream;
        this.substream = substream;
    }

    @Override
    public final void onBytesSent(long bytes) {
        if (this.stream.state.committed != null) {
            return;
        }
        CommitTask task;
        synchronized (this.stream.lock) {
            if (this.stream.state.committed != null) {
                return;
            }
            SubstreamState current = this.substream;
            if (current.closed) {
                return;
            }
            this.bytesSent += bytes;
            long total = this.bytesSent;
            RetryingStream owner = this.stream;
            long buffered = owner.bufferedBytes;
            // Substreams share bufferedBytes, so only the one furthest ahead adds to channel
            // usage. For example, with bufferedBytes at 100 and this counter going from 80 to 150,
            // 50 is charged and bufferedBytes becomes 150.
            if (total <= buffered) {
                return;
            }
            if (total > owner.perRpcBufferLimit) {
                // Past the per-call limit nothing is charged to the channel; the substream is only
                // flagged.
                current.bufferLimitExceeded = true;
            } else {
                long used = ((AtomicLong) owner.channelBufferUsage.counter).addAndGet(total - buffered);
                owner = this.stream;
                owner.bufferedBytes = this.bytesSent;
                if (used > owner.channelBufferLimit) {
                    this.substream.bufferLimitExceeded = true;
                }
            }
            SubstreamState latest = this.substream;
            if (latest.bufferLimitExceeded) {
                task = owner.commit(latest);
            } else {
                task = null;
            }
        }
        // Runs outside the lock
        if (task != null) {
            task.run();
        }
    }
}
