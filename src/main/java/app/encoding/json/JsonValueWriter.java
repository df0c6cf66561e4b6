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

/**
 * Writes values as JSON through JsonWriter; registered encoders are looked up by exact runtime
 * class, and this object is handed to them as their context.
 */
public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final boolean active;
    public final MapEntryEncoder fallbackEncoder;
    public final boolean ignoreNullValues;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final JsonWriter writer;

    public JsonValueWriter(Writer writer2, HashMap objectEncoders2, HashMap valueEncoders2, MapEntryEncoder fallbackEncoder2, boolean ignoreNullValues2) {
        this.active = true;
        this.writer = new JsonWriter(writer2);
        this.objectEncoders = objectEncoders2;
        this.valueEncoders = valueEncoders2;
        this.fallbackEncoder = fallbackEncoder2;
        this.ignoreNullValues = ignoreNullValues2;
    }

    @Override // app.schema.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long j) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(j);
        return this;
    }

    @Override // app.schema.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int i) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(i);
        return this;
    }

    @Override // app.schema.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double d) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(d);
        return this;
    }

    @Override // app.schema.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        String str = fieldDescriptor.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(z);
        return this;
    }

    @Override // app.schema.ValueEncoderContext
    public final ValueEncoderContext add(String str) throws IOException {
        checkActive();
        this.writer.value(str);
        return this;
    }

    @Override // app.schema.ValueEncoderContext
    public final ValueEncoderContext add(boolean z) throws IOException {
        checkActive();
        this.writer.value(z);
        return this;
    }

    @Override // app.schema.ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        encodeField(fieldDescriptor.name, obj);
        return this;
    }

    /**
     * Dispatch order matters: null, Number, arrays, Collection, Map, object encoder, value
     * encoder, enum, then fallback. Because Number is checked first, a registered encoder for a
     * Number subclass is never used.
     */
    public final JsonValueWriter encodeObject(Object obj) throws IOException {
        if (obj == null) {
            this.writer.nullValue();
            return this;
        } else if (obj instanceof Number) {
            this.writer.value((Number) obj);
            return this;
        } else if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                checkActive();
                // A byte array becomes one Base64 string rather than a JSON array; flag 2 is
                // NO_WRAP, so the string has no line breaks.
                this.writer.value(Base64.encodeToString(bArr, 2));
            } else {
                this.writer.beginArray();
                if (obj instanceof int[]) {
                    int[] iArr = (int[]) obj;
                    int length = iArr.length;
                    int i = 0;
                    while (i < length) {
                        // Int elements are widened to long before writing.
                        this.writer.value((long) iArr[i]);
                        i++;
                    }
                } else if (obj instanceof long[]) {
                    long[] jArr = (long[]) obj;
                    int length2 = jArr.length;
                    int i2 = 0;
                    while (i2 < length2) {
                        long j = jArr[i2];
                        checkActive();
                        this.writer.value(j);
                        i2++;
                    }
                } else if (obj instanceof double[]) {
                    double[] dArr = (double[]) obj;
                    int length3 = dArr.length;
                    int i3 = 0;
                    while (i3 < length3) {
                        this.writer.value(dArr[i3]);
                        i3++;
                    }
                } else if (obj instanceof boolean[]) {
                    boolean[] zArr = (boolean[]) obj;
                    int length4 = zArr.length;
                    int i4 = 0;
                    while (i4 < length4) {
                        this.writer.value(zArr[i4]);
                        i4++;
                    }
                } else if (obj instanceof Number[]) {
                    Number[] numberArr = (Number[]) obj;
                    int length5 = numberArr.length;
                    int i5 = 0;
                    while (i5 < length5) {
                        encodeObject(numberArr[i5]);
                        i5++;
                    }
                } else {
                    // Any other array recurses per element, so nested arrays, collections and maps
                    // work at any depth.
                    Object[] objArr = (Object[]) obj;
                    int length6 = objArr.length;
                    int i6 = 0;
                    while (i6 < length6) {
                        encodeObject(objArr[i6]);
                        i6++;
                    }
                }
                this.writer.endArray();
            }
            return this;
        } else if (obj instanceof Collection) {
            this.writer.beginArray();
            for (Object item : (Collection) obj) {
                encodeObject(item);
            }
            this.writer.endArray();
            return this;
        } else if (obj instanceof Map) {
            this.writer.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    // Keys must be Strings; a non-String key surfaces as EncodingException
                    // carrying the key and its class. Values pass through encodeField, so
                    // ignoreNullValues also drops null map values.
                    encodeField((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            this.writer.endObject();
            return this;
        } else {
            // Only the exact class matches, so subclasses of a registered type fall through. When
            // a class has both kinds of encoder, the object encoder wins.
            ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                // Object encoders write named fields, so the braces are opened and closed around
                // them here; value encoders write a bare value.
                this.writer.beginObject();
                objectEncoder.encode(obj, this);
                this.writer.endObject();
                return this;
            }
            ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                valueEncoder.encode(obj, this);
                return this;
            } else if (obj instanceof Enum) {
                // NumberedEnum constants are written as their number, other enums as their constant
                // name.
                if (obj instanceof NumberedEnum) {
                    int number = ((NumberedEnum) obj).getNumber();
                    checkActive();
                    this.writer.value((long) number);
                } else {
                    String name = ((Enum) obj).name();
                    checkActive();
                    this.writer.value(name);
                }
                return this;
            } else {
                this.writer.beginObject();
                // The fallback encoder reports the missing encoder by throwing.
                MapEntryEncoder mapEntryEncoder = this.fallbackEncoder;
                mapEntryEncoder.encode(obj, this);
                throw null;
            }
        }
    }

    /**
     * With ignoreNullValues, a null field is left out entirely, name included; otherwise the name
     * is written followed by JSON null.
     */
    public final JsonValueWriter encodeField(String str, Object obj) throws IOException {
        if (this.ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            checkActive();
            this.writer.name(str);
            encodeObject(obj);
        } else {
            checkActive();
            this.writer.name(str);
            if (obj == null) {
                this.writer.nullValue();
            } else {
                encodeObject(obj);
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
