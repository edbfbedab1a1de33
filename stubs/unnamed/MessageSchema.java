// Stand-in for protobuf-lite's Schema: writes a message through a writer.
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    void writeTo(ProtoMessage message, Object writer) throws IOException;
}
