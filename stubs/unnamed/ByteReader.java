// Stand-in for Glide's DefaultImageHeaderParser.Reader.
package unnamed;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

public interface ByteReader {
    int readUnsignedShort() throws DefaultImageHeaderParser.Reader.EndOfFileException;

    short readUnsignedByte() throws DefaultImageHeaderParser.Reader.EndOfFileException;

    int readBytes(int length, byte[] target);

    long skip(long amount);
}
