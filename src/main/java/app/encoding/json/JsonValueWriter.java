/*
 * Writes objects as JSON through Android's JsonWriter, acting both as an object context for named
 * fields and as a value context for bare values, and passing itself to the encoders it dispatches
 * to. encodeObject picks a form by runtime type, in this order: null, numbers, byte arrays as
 * Base64, other arrays and collections as JSON arrays, maps as objects with String keys, a
 * registered ObjectEncoder wrapped in braces, a registered ValueEncoder, enums, and finally the
 * fallback encoder. Encoders are looked up by the value's exact class, so a subclass does not
 * match its parent's entry. encodeField writes a name and then a value, and finish flushes the
 * output.
 */
package app.encoding.json;

import android.util.Base64;
import android.util.JsonWriter;

import app.schema.FieldDescriptor;
import app.schema.ObjectEncoder;
import app.schema.ObjectEncoderContext;
import app.schema.ValueEncoder;
import app.schema.ValueEncoderContext;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.json.NumberedEnum;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    /**
     * Set to true in the constructor and final, so checkActive never throws for this class.
     */
    public final boolean active;
    public final MapEntryEncoder fallbackEncoder;
    public final boolean ignoreNullValues;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final JsonWriter writer;

    /**
     * The encoder maps are kept by reference, so any later changes the caller makes to them affect
     * lookups.
     */
    public JsonValueWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override // app.schema.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        String fieldName = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        // A name must be followed by exactly one value; JsonWriter throws IllegalStateException if
        // two names or two values appear in a row inside an object.
        jsonWriter.name(fieldName);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override // app.schema.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException {
        String fieldName = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(fieldName);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override // app.schema.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double value) throws IOException {
        String fieldName = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(fieldName);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override // app.schema.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        String fieldName = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(fieldName);
        checkActive();
        jsonWriter.value(value);
        return this;
    }

    @Override // app.schema.ValueEncoderContext
    public final ValueEncoderContext add(String value) throws IOException {
        checkActive();
        this.writer.value(value);
        return this;
    }

    @Override // app.schema.ValueEncoderContext
    public final ValueEncoderContext add(boolean value) throws IOException {
        checkActive();
        this.writer.value(value);
        return this;
    }

    @Override // app.schema.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws IOException {
        // Unlike the primitive overloads, object fields go through encodeField, so their null
        // handling follows ignoreNullValues.
        encodeField(fieldDescriptor.name, value);
        return this;
    }

    public final JsonValueWriter encodeObject(Object value) throws IOException {
        if (value == null) {
            this.writer.nullValue();
            return this;
        } else if (value instanceof Number) {
            // This check comes before the array and collection checks; boxed Integer, Long, Double
            // and similar values are written through JsonWriter.value(Number).
            this.writer.value((Number) value);
            return this;
        } else if (value.getClass().isArray()) {
            if (value instanceof byte[]) {
                byte[] bytes = (byte[]) value;
                checkActive();
                // Flag 2 is Base64.NO_WRAP, so the string has no line breaks; for example, the
                // bytes {1, 2, 3} become "AQID".
                this.writer.value(Base64.encodeToString(bytes, 2));
            } else {
                this.writer.beginArray();
                if (value instanceof int[]) {
                    int[] ints = (int[]) value;
                    int length = ints.length;
                    int i = 0;
                    while (i < length) {
                        // Ints are widened to long so JsonWriter writes them as integers.
                        this.writer.value((long) ints[i]);
                        i++;
                    }
                } else if (value instanceof long[]) {
                    long[] longs = (long[]) value;
                    int length = longs.length;
                    int i = 0;
                    while (i < length) {
                        long element = longs[i];
                        checkActive();
                        this.writer.value(element);
                        i++;
                    }
                } else if (value instanceof double[]) {
                    double[] doubles = (double[]) value;
                    int length = doubles.length;
                    int i = 0;
                    while (i < length) {
                        // JsonWriter.value(double) throws IllegalArgumentException for NaN or
                        // infinity unless the writer is lenient.
                        this.writer.value(doubles[i]);
                        i++;
                    }
                } else if (value instanceof boolean[]) {
                    boolean[] booleans = (boolean[]) value;
                    int length = booleans.length;
                    int i = 0;
                    while (i < length) {
                        this.writer.value(booleans[i]);
                        i++;
                    }
                } else if (value instanceof Number[]) {
                    Number[] numbers = (Number[]) value;
                    int length = numbers.length;
                    int i = 0;
                    while (i < length) {
                        // Number[] elements recurse through encodeObject, so a null element
                        // becomes JSON null.
                        encodeObject(numbers[i]);
                        i++;
                    }
                } else {
                    Object[] elements = (Object[]) value;
                    int length = elements.length;
                    int i = 0;
                    while (i < length) {
                        // Other object arrays recurse element by element, so nested arrays,
                        // collections and maps nest in the JSON.
                        encodeObject(elements[i]);
                        i++;
                    }
                }
                this.writer.endArray();
            }
            return this;
        } else if (value instanceof Collection) {
            this.writer.beginArray();
            for (Object item : (Collection) value) {
                encodeObject(item);
            }
            this.writer.endArray();
            return this;
        } else if (value instanceof Map) {
            this.writer.beginObject();
            // Entries are written in the map's iteration order.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                Object key = entry.getKey();
                try {
                    // The key is cast as the arguments are built; a non-String key throws
                    // ClassCastException, which is rethrown as EncodingException naming the key
                    // and its type.
                    encodeField((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            this.writer.endObject();
            return this;
        } else {
            // An ObjectEncoder takes precedence over a ValueEncoder registered for the same class,
            // and its fields are written between the braces opened here.
            ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(value.getClass());
            if (objectEncoder != null) {
                this.writer.beginObject();
                objectEncoder.encode(value, this);
                this.writer.endObject();
                return this;
            }
            ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(value.getClass());
            if (valueEncoder != null) {
                // A ValueEncoder writes a single bare value with no braces; ScalarEncoder, for
                // example, writes one string or boolean.
                valueEncoder.encode(value, this);
                return this;
            } else if (value instanceof Enum) {
                // NumberedEnum constants are written as their number, other enums as their constant
                // name.
                if (value instanceof NumberedEnum) {
                    int number = ((NumberedEnum) value).getNumber();
                    checkActive();
                    this.writer.value((long) number);
                } else {
                    String name = ((Enum) value).name();
                    checkActive();
                    this.writer.value(name);
                }
                return this;
            } else {
                this.writer.beginObject();
                // The fallback encoder reports the missing encoder by throwing.
                this.fallbackEncoder.encode(value, this);
                throw null;
            }
        }
    }

    public final JsonValueWriter encodeField(String name, Object value) throws IOException {
        // With ignoreNullValues set, a null field writes neither name nor value; otherwise it
        // writes the name followed by JSON null, e.g. field a gives "a":null.
        if (this.ignoreNullValues) {
            if (value == null) {
                return this;
            }
            checkActive();
            this.writer.name(name);
            encodeObject(value);
        } else {
            checkActive();
            this.writer.name(name);
            if (value == null) {
                this.writer.nullValue();
            } else {
                encodeObject(value);
            }
        }
        return this;
    }

    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    /**
     * Ends the writing: this writer nests no child contexts, so nothing is left open and the
     * JSON is flushed.
     */
    public final void finish() throws IOException {
        this.writer.flush();
    }
}
