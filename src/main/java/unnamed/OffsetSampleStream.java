/*
 * Wraps a sample source and shifts its timeline by offsetUs. Skip targets are moved back by the
 * offset before being passed upstream, and the timestamps of samples read are moved forward by it.
 * For example, with an offset of 1000, skipping to 5000 asks the upstream for 4000.
 */
package unnamed;

public final class OffsetSampleStream implements SampleSource {
    public final SampleSource upstream;
    public final long offsetUs;

    public OffsetSampleStream(SampleSource upstream, long j) {
        this.upstream = upstream;
        this.offsetUs = j;
    }

    @Override
    public final void maybeThrowError() {
        this.upstream.maybeThrowError();
    }

    @Override
    public final boolean isReady() {
        return this.upstream.isReady();
    }

    @Override
    public final int skipData(long position) {
        return this.upstream.skipData(position - this.offsetUs);
    }

    @Override
    public final int readData(ListBuilder l, SampleBuffer buffer, int i) {
        int c = this.upstream.readData(l, buffer, i);
        // Only a result of -4 changes the buffer's timestamp; every other result is returned
        // untouched.
        if (c == -4) {
            buffer.timeUs += this.offsetUs;
        }
        return c;
    }
}
