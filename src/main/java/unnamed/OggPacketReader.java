/*
 * Reassembles Ogg packets from page segments. readPacket loops over lacing values, loading a new
 * page header whenever the current page is used up. It appends segment bytes to packetBuffer and
 * returns true once a lacing value below 255 ends a packet. Because segmentIndex and the
 * completion flag persist between calls, a packet may span pages, and the next call continues from
 * the segment after the one that finished the previous packet.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class OggPacketReader {
    public final OggPageHeader pageHeader = new OggPageHeader();
    /**
     * The initial capacity is 255 segments of 255 bytes; ensureCapacity grows the buffer when a
     * packet spans pages.
     */
    public final Packet packetBuffer = new Packet(0, new byte[65025]);
    /**
     * -1 means a new page header must be read before any segment.
     */
    public int segmentIndex = -1;
    public int lacingCount;
    public boolean packetContinues;

    public final boolean readPacket(MediaInput input) throws IOException {
        Packet packet = this.packetBuffer;
        // Despite its name, packetContinues is true after a packet has been completed, so the
        // buffer is emptied before the next packet is read.
        if (this.packetContinues) {
            this.packetContinues = false;
            packet.reset(0);
        }
        while (true) {
            boolean z = false;
            if (!this.packetContinues) {
                int m = this.segmentIndex;
                OggPageHeader header = this.pageHeader;
                if (m < 0) {
                    if (!header.skipToNextPage(input, -1L) || !header.populate(input, true)) {
                        return false;
                    }
                    int i2 = header.headerSize;
                    // On a page whose type has bit 1 set, when nothing is buffered, the leading
                    // laces belong to a packet whose start was never read. They are summed and
                    // skipped along with the header, and reading begins after them.
                    if ((header.type & 1) == 1 && packet.limit == 0) {
                        i2 += readLacedSize(0);
                        m = this.lacingCount;
                    } else {
                        m = 0;
                    }
                    try {
                        input.skipFully(i2, false);
                        this.segmentIndex = m;
                    } catch (EOFException unused) {
                        return false;
                    }
                }
                // Gathers one packet's run of segments starting at index m; lacingCount then holds
                // how many laces were consumed.
                int readLacedSize = readLacedSize(m);
                int i3 = this.segmentIndex + this.lacingCount;
                // A zero total reads nothing and leaves the flag false, so the loop moves on to
                // the next segment.
                if (readLacedSize > 0) {
                    packet.ensureCapacity(packet.limit + readLacedSize);
                    try {
                        input.readFully(packet.data, packet.limit, readLacedSize, false);
                        packet.setLimit(packet.limit + readLacedSize);
                        // A lacing value of 255 means the packet goes on in the next segment.
                        if (header.laces[i3 - 1] != 255) {
                            z = true;
                        }
                        this.packetContinues = z;
                    } catch (EOFException unused2) {
                        return false;
                    }
                }
                // When the page's segments are used up, -1 forces the next iteration to load a new
                // page.
                if (i3 == header.pageSegmentCount) {
                    i3 = -1;
                }
                this.segmentIndex = i3;
            } else {
                return true;
            }
        }
    }

    /**
     * Sums lacing values from index i up to and including the first value below 255, or up to the
     * end of the page. For example, laces 255, 255 and 10 give 520 and a lacingCount of 3. A page
     * that ends on 255 returns the partial sum, and the packet continues on the next page.
     */
    public final int readLacedSize(int i) {
        this.lacingCount = 0;
        int i2 = 0;
        while (true) {
            int i3 = this.lacingCount;
            int i4 = i + i3;
            OggPageHeader header = this.pageHeader;
            if (i4 >= header.pageSegmentCount) {
                return i2;
            }
            this.lacingCount = i3 + 1;
            int i5 = header.laces[i4];
            i2 += i5;
            if (i5 != 255) {
                return i2;
            }
        }
    }
}
