/*
 * Encodes an HTTP/2 header list into one HPACK block and writes it to the sink as a HEADERS frame,
 * followed by as many CONTINUATION frames as maxFrameSize requires. writeHeaders first builds the
 * whole block in hpackBuffer. For each header it picks a static-table index, a dynamic-table index
 * or a literal. It then slices the buffer into frames, and writeFrameHeader writes the 9-byte
 * prefix of each one. Once close sets closed, writeHeaders throws.
 */
package http2

import buffer.FrameSink
import buffer.SinkBuffer
import com.google.android.gms.internal.ads.fa_2
import java.io.Closeable
import java.io.IOException
import java.util.Locale
import java.util.logging.Level

class Http2FrameWriter(
    @JvmField val sink: FrameSink
) : Closeable {
    /**
     * Collects the complete encoded block before any frame is written, because hpackWriter writes
     * into this same buffer.
     */
    @JvmField val hpackBuffer = SinkBuffer()
    @JvmField val hpackWriter = fa_2(hpackBuffer)
    /**
     * Limits each frame's payload; 16384 bytes is the HTTP/2 initial default, and writeFrameHeader
     * rejects anything larger.
     */
    @JvmField var maxFrameSize = 16384
    @JvmField var closed = false

    @Synchronized
    override fun close() {
        closed = true
        sink.close()
    }

    /**
     * Throws IOException once close has run. An empty list still produces one HEADERS frame with
     * length 0 and the 0x4 flag set.
     */
    @Throws(IOException::class)
    fun writeHeaders(inFinished: Boolean, streamId: Int, headerBlock: List<Header>) {
        if (closed) throw IOException("closed")

        for (i in 0 until headerBlock.size) {
            val header = headerBlock[i]
            val name = header.name.p()
            val value = header.value
            var headerIndex = -1
            var headerNameIndex = -1
            val staticIndex = Hpack.NAME_TO_FIRST_INDEX[name] as Int?
            if (staticIndex != null) {
                // staticIndex is zero-based while HPACK numbering starts at 1, hence the +1. For
                // example, staticIndex 1 gives name index 2; if that entry's value differs but the
                // next entry's value matches, the full index becomes 3.
                headerNameIndex = staticIndex + 1
                // Static entries 2..7 share names with a neighbour, so their values are compared too.
                if (headerNameIndex in 2..7) {
                    if (Hpack.STATIC_HEADER_TABLE[staticIndex].value == value) {
                        headerIndex = headerNameIndex
                    } else if (Hpack.STATIC_HEADER_TABLE[headerNameIndex].value == value) {
                        headerIndex = staticIndex + 2
                    }
                }
            }

            // Search the dynamic table for a name/value match, else remember a name match.
            if (headerIndex == -1) {
                var j = hpackWriter.b + 1
                while (j < (hpackWriter.e as Array<Header>).size) {
                    if ((hpackWriter.e as Array<Header>)[j].name == name) {
                        if ((hpackWriter.e as Array<Header>)[j].value == value) {
                            // Dynamic matches are numbered after the static table, so the entry at
                            // j = b + 1 gets the static table size plus one.
                            headerIndex = j - hpackWriter.b + Hpack.STATIC_HEADER_TABLE.size
                            break
                        } else if (headerNameIndex == -1) {
                            // Only the first name-only match is kept, and a static name match
                            // takes precedence over any dynamic one.
                            headerNameIndex = j - hpackWriter.b + Hpack.STATIC_HEADER_TABLE.size
                        }
                    }
                    j++
                }
            }

            if (headerIndex != -1) {
                // Indexed header field.
                hpackWriter.c(headerIndex, 127, 128)
            } else if (headerNameIndex == -1) {
                // Literal header field with incremental indexing and a new name.
                (hpackWriter.d as SinkBuffer).writeByte(64)
                hpackWriter.b(name)
                hpackWriter.b(value)
                hpackWriter.a(header)
            } else if (name.m(Hpack.PSEUDO_PREFIX, Hpack.PSEUDO_PREFIX.d()) && Header.TARGET_AUTHORITY != name) {
                // Literal header field without indexing, indexed name.
                hpackWriter.c(headerNameIndex, 15, 0)
                hpackWriter.b(value)
            } else {
                // Literal header field with incremental indexing, indexed name.
                hpackWriter.c(headerNameIndex, 63, 64)
                hpackWriter.b(value)
                hpackWriter.a(header)
            }
        }

        // For example, with maxFrameSize 16384 and a 40000-byte block, HEADERS carries 16384 bytes
        // without 0x4, then CONTINUATION frames of 16384 and 7232 bytes follow, and only the last
        // one is flagged 0x4. END_STREAM can appear only on HEADERS.
        var headerBytes = hpackBuffer.size
        var length: Long = minOf(maxFrameSize.toLong(), headerBytes)
        var flags: Byte = 0
        // 0x4 marks the end of the header block, 0x1 the end of the stream.
        if (headerBytes == length) flags = (flags.toInt() or 4).toByte()
        if (inFinished) flags = (flags.toInt() or 1).toByte()
        // Frame type 0x1 carries the first part of the header block.
        writeFrameHeader(streamId, length.toInt(), 1, flags)
        sink.write(
            hpackBuffer, length
        )

        if (headerBytes > length) {
            headerBytes -= length
            while (headerBytes > 0L) {
                length = minOf(maxFrameSize.toLong(), headerBytes)
                headerBytes -= length
                // Frame type 0x9 carries the remaining parts of the header block.
                writeFrameHeader(
                    streamId,
                    length.toInt(),
                    9,
                    (if (headerBytes == 0L) 4 else 0).toByte()
                )
                sink.write(
                    hpackBuffer,
                    length
                )
            }
        }
    }

    /**
     * Writes a 24-bit big-endian length, the type, the flags and a 31-bit stream id. A length
     * above maxFrameSize, or a stream id with the top bit set, fails require with
     * IllegalArgumentException before anything reaches the sink.
     */
    fun writeFrameHeader(streamId: Int, length: Int, type: Byte, flags: Byte) {
        val logger = Http2Logging.logger
        if (logger.isLoggable(Level.FINE)) logger.fine(
            Http2.frameLog(false, streamId, length, type, flags)
        )
        require(
            length <= maxFrameSize
        ) { String.format(Locale.US, "FRAME_SIZE_ERROR length > %d: %d", maxFrameSize, length) }
        require((streamId and 0x80000000.toInt()) == 0) {
            String.format(
                Locale.US,
                "reserved bit set: %s",
                streamId.toString()
            )
        }
        sink.apply {
            // For length 16384 (0x004000) the three bytes are 0x00, 0x40, 0x00.
            writeByte((length ushr 16) and 0xff)
            writeByte((length ushr 8) and 0xff)
            writeByte(length and 0xff)
            writeByte(type.toInt() and 0xff)
            writeByte(flags.toInt() and 0xff)
            writeInt(streamId and 0x7FFFFFFF)
        }
    }
}
