/*
 * Encodes integers and byte strings into the output buffer and keeps a dynamic table of header
 * entries capped at 4096 bytes in total. Entries are stored from the end of the array toward the
 * front, so the oldest entry sits at the highest slot. headerIndex always points to the free slot
 * just below the newest entry.
 */
package unnamed;

import java.util.Arrays;

import okio.ByteString;

public final class HpackWriter {
   public int dynamicTableByteCount;
   public HeaderEntry[] dynamicTable = new HeaderEntry[8];
   public int headerCount;
   public int headerIndex = 7;
   public final OutputBuffer sink;

   public HpackWriter(OutputBuffer sink) {
      this.sink = sink;
   }

   public final void insertEntry(HeaderEntry entry) {
      int size = entry.size;
      // An entry larger than the whole 4096-byte budget clears the table and is not stored.
      if (size > 4096) {
         Arrays.fill(this.dynamicTable, null);
         this.headerIndex = this.dynamicTable.length - 1;
         this.headerCount = 0;
         this.dynamicTableByteCount = 0;
         return;
      }

      int bytesToRecover = this.dynamicTableByteCount + size - 4096;
      if (bytesToRecover > 0) {
         int evicted = 0;

         // Evicts from the oldest slot downward until enough bytes are freed. The surviving
         // entries are then shifted up by the number evicted, so they stay next to the end of the
         // array.
         for(int slot = this.dynamicTable.length - 1; slot >= this.headerIndex && bytesToRecover > 0; --slot) {
            int evictedSize = this.dynamicTable[slot].size;
            bytesToRecover -= evictedSize;
            this.dynamicTableByteCount -= evictedSize;
            this.headerCount--;
            ++evicted;
         }

         HeaderEntry[] table = this.dynamicTable;
         int firstKept = this.headerIndex + 1;
         System.arraycopy(table, firstKept, table, firstKept + evicted, this.headerCount);
         this.headerIndex += evicted;
      }

      HeaderEntry[] table = this.dynamicTable;
      // When the table is full, it doubles and the old entries move to the upper half. For
      // example, a full table of 8 becomes 16, with the old entries in slots 8 to 15 and
      // headerIndex set to 7.
      if (this.headerCount + 1 > table.length) {
         HeaderEntry[] doubled = new HeaderEntry[table.length << 1];
         System.arraycopy(table, 0, doubled, table.length, table.length);
         this.headerIndex = this.dynamicTable.length - 1;
         this.dynamicTable = doubled;
         table = doubled;
      }

      table[this.headerIndex--] = entry;
      this.headerCount++;
      this.dynamicTableByteCount += size;
   }

   public final void writeByteString(ByteString value) {
      // Writes value.d() as an integer with a 7-bit prefix and the top bit clear, then writes the
      // bytes themselves.
      this.writeInt(value.d(), 127, 0);
      this.sink.write(value);
   }

   public final void writeInt(int value, int prefixMask, int bits) {
      OutputBuffer out = this.sink;
      // A value below the mask fits in the first byte. Otherwise the first byte holds the full
      // mask, and the rest is written 7 bits at a time with the high bit as a continuation flag.
      // For example, 300 with mask 127 gives 127, then 173 (low bits 45 plus the flag), then 1.
      if (value < prefixMask) {
         out.writeByte(bits | value);
      } else {
         out.writeByte(bits | prefixMask);

         for(value -= prefixMask; value >= 128; value >>>= 7) {
            out.writeByte(value & 127 | 128);
         }

         out.writeByte(value);
      }

   }
}
