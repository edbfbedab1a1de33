/*
 * Streams values as JSON through android.util.JsonWriter, choosing the encoding by runtime type.
 * writeValue is the recursive core. Null, numbers, arrays, collections and String-keyed maps are
 * written directly. Other objects go to a registered object encoder (wrapped in braces), a
 * registered value encoder, an enum rule or the fallback encoder. Encoders call back into the
 * field and value methods of this same instance, so nested objects share one writer and one stream
 * position. Field methods write the name first and return this for chaining.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonDataWriter implements ObjectWriteContext, ValueWriteContext {

    public final boolean active = true;
    public final JsonWriter jsonWriter;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final FallbackEncoder fallbackEncoder;
    /**
     * When true, fields whose value is null are left out, name included; when false they are
     * written as JSON null.
     */
    public final boolean ignoreNullValues;

    public JsonDataWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, FallbackEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ObjectWriteContext addField(FieldInfo field, Object value) throws IOException {
        writeField(value, field.name);
        return this;
    }

    @Override
    public final ValueWriteContext addString(String value) throws IOException {
        ensureActive();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueWriteContext addBoolean(boolean value) throws IOException {
        ensureActive();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectWriteContext addBooleanField(FieldInfo field, boolean value) throws IOException {
        String name = field.name;
        ensureActive();
        JsonWriter writer = this.jsonWriter;
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectWriteContext addIntField(FieldInfo field, int value) throws IOException {
        String name = field.name;
        ensureActive();
        JsonWriter writer = this.jsonWriter;
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectWriteContext addDoubleField(FieldInfo field, double value) throws IOException {
        String name = field.name;
        ensureActive();
        JsonWriter writer = this.jsonWriter;
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    @Override
    public final ObjectWriteContext addLongField(FieldInfo field, long value) throws IOException {
        String name = field.name;
        ensureActive();
        JsonWriter writer = this.jsonWriter;
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    /**
     * The checks run in a fixed order: Number before arrays, arrays before collections and maps,
     * and registered encoders before the enum and fallback rules. A registered encoder for an enum
     * type therefore wins over the enum rule.
     */
    public final JsonDataWriter writeValue(Object value) {
        try {
            JsonWriter writer = this.jsonWriter;
            if (value == null) {
                writer.nullValue();
            } else if ((value instanceof Number)) {
                writer.value((Number) value);
            } else if (value.getClass().isArray()) {
                if ((value instanceof byte[])) {
                    byte[] bytes = (byte[]) value;
                    ensureActive();
                    // Byte arrays become one Base64 string rather than a JSON array, with no line
                    // breaks.
                    writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                } else {
                    writer.beginArray();
                    if ((value instanceof int[])) {
                        int[] ints = (int[]) value;
                        int length = ints.length;
                        for (int i = 0; i < length; i++) {
                            writer.value(ints[i]);
                        }
                    } else if ((value instanceof long[])) {
                        long[] longs = (long[]) value;
                        int length = longs.length;
                        for (int i = 0; i < length; i++) {
                            long element = longs[i];
                            ensureActive();
                            writer.value(element);
                        }
                    } else if ((value instanceof double[])) {
                        double[] doubles = (double[]) value;
                        int length = doubles.length;
                        for (int i = 0; i < length; i++) {
                            writer.value(doubles[i]);
                        }
                    } else if ((value instanceof boolean[])) {
                        boolean[] booleans = (boolean[]) value;
                        int length = booleans.length;
                        for (int i = 0; i < length; i++) {
                            writer.value(booleans[i]);
                        }
                    } else if ((value instanceof Number[])) {
                        Number[] numbers = (Number[]) value;
                        int length = numbers.length;
                        for (int i = 0; i < length; i++) {
                            writeValue(numbers[i]);
                        }
                    } else {
                        Object[] objects = (Object[]) value;
                        int length = objects.length;
                        for (int i = 0; i < length; i++) {
                            writeValue(objects[i]);
                        }
                    }
                    writer.endArray();
                }
            } else if ((value instanceof Collection)) {
                Collection collection = (Collection) value;
                writer.beginArray();
                for (Object element : collection) {
                    writeValue(element);
                }
                writer.endArray();
            } else if ((value instanceof Map)) {
                Map map = (Map) value;
                writer.beginObject();
                // Entries are written in the map's own iteration order. Each goes through
                // writeField, so with ignoreNullValues a null entry is dropped.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    try {
                        String name = (String) key;
                        writeField(entry.getValue(), name);
                    } catch (ClassCastException e) {
                        // A key that isn't a String aborts with EncodingException naming the key
                        // and its class.
                        throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                writer.endObject();
            } else {
                // Encoders are looked up by exact runtime class, so a subclass of a registered
                // type matches only if it has its own entry.
                ObjectWriter objectEncoder = (ObjectWriter) this.objectEncoders.get(value.getClass());
                if (objectEncoder != null) {
                    writer.beginObject();
                    objectEncoder.encode(value, this);
                    writer.endObject();
                } else {
                    ValueWriter valueEncoder = (ValueWriter) this.valueEncoders.get(value.getClass());
                    if (valueEncoder != null) {
                        valueEncoder.encode(value, this);
                    } else if ((value instanceof Enum)) {
                        // Enums implementing NumberedValue are written as their number, others as
                        // their constant name; for example, a constant RED becomes "RED".
                        if ((value instanceof NumberedValue)) {
                            int number = ((NumberedValue) value).getNumber();
                            ensureActive();
                            writer.value(number);
                        } else {
                            String name = ((Enum<?>) value).name();
                            ensureActive();
                            writer.value(name);
                        }
                    } else {
                        writer.beginObject();
                        this.fallbackEncoder.encode(value, this);
                        throw null;
                    }
                }
            }
            return this;
        } catch (Throwable thrown) {
            // JsonWriter throws the checked IOException, yet writeValue declares none. sneakyThrow
            // rethrows the original throwable unchanged, so callers still see the IOException or
            // EncodingException itself.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes the value before the name, unlike the field methods.
     */
    public final JsonDataWriter writeField(Object value, String name) throws IOException {
        if (this.ignoreNullValues) {
            if (value == null) {
                return this;
            }
            ensureActive();
            JsonWriter writer = this.jsonWriter;
            writer.name(name);
            writeValue(value);
        } else {
            ensureActive();
            this.jsonWriter.name(name);
            if (value == null) {
                this.jsonWriter.nullValue();
            } else {
                writeValue(value);
            }
        }
        return this;
    }

    /**
     * Runs before each name or value write; when active is false it calls StateErrors.fail with
     * the message below.
     */
    public final void ensureActive() {
        if (this.active) {
            return;
        }
        StateErrors.fail("Parent context used since this context was created. Cannot use this context anymore.");
    }

    /**
     * The cast to the type parameter is unchecked, so any Throwable is thrown as it is without a
     * throws clause for checked types. The RuntimeException return type only lets callers write
     * throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
