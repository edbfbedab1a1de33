/* Stand-in for kotlinx.serialization's Encoder (not served here): the calls a library fragment makes. */
package encoding;

import serializer.ValueSerializer;

public interface ValueEncoder {
    void encodeSerializableValue(ValueSerializer serializer, Object value);

    void encodeNull();
}
