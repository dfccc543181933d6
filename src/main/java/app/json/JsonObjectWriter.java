/*
 * Writes values as JSON through android.util.JsonWriter for the Firebase encoders API, acting as
 * both the object context and the value context that registered encoders write into. writeValue
 * picks a form from the run-time type, in this order: null, numbers, byte arrays as Base64 text,
 * other arrays and collections as JSON arrays, String-keyed maps as objects, then registered
 * object encoders, registered value encoders, enums, and finally the fallback encoder. writeField
 * writes a name and then its value, and with ignoreNullValues set, a null value drops the name as
 * well.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class JsonObjectWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final boolean active;
    /**
     * Wraps the Writer passed in. This class never flushes or closes either one, so that stays
     * with whoever owns the Writer.
     */
    public final JsonWriter jsonWriter;
    /**
     * Both maps are keyed by exact Class. Lookups use obj.getClass(), so a subclass of a
     * registered type is not matched.
     */
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonObjectWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.active = true;
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        writeField(obj, fieldDescriptor.getName());
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double d) throws IOException {
        // Writes the name and the number directly rather than through writeField. Android's
        // JsonWriter rejects NaN and infinite doubles with IllegalArgumentException unless it is
        // set lenient, which this class never does.
        String name = fieldDescriptor.getName();
        ensureActive();
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(d);
        return this;
    }

    @Override
    public final ValueEncoderContext add(String str) throws IOException {
        ensureActive();
        jsonWriter.value(str);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long j) throws IOException {
        String name = fieldDescriptor.getName();
        ensureActive();
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(j);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean z) throws IOException {
        ensureActive();
        jsonWriter.value(z);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int i) throws IOException {
        String name = fieldDescriptor.getName();
        ensureActive();
        jsonWriter.name(name);
        ensureActive();
        // Widened to long, since JsonWriter has no int overload.
        jsonWriter.value((long) i);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        String name = fieldDescriptor.getName();
        ensureActive();
        jsonWriter.name(name);
        ensureActive();
        jsonWriter.value(z);
        return this;
    }

    // The rest of the two library interfaces: named fields go through writeField, bare values through writeValue.
    @Override
    public final ObjectEncoderContext add(String name, Object obj) throws IOException {
        return writeField(obj, name);
    }

    @Override
    public final ObjectEncoderContext add(String name, double d) throws IOException {
        return writeField(d, name);
    }

    @Override
    public final ObjectEncoderContext add(String name, int i) throws IOException {
        return writeField(i, name);
    }

    @Override
    public final ObjectEncoderContext add(String name, long j) throws IOException {
        return writeField(j, name);
    }

    @Override
    public final ObjectEncoderContext add(String name, boolean z) throws IOException {
        return writeField(z, name);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, float f) throws IOException {
        // The float is boxed to Float and written as a Number by writeValue, so the same NaN rule
        // applies.
        return writeField(f, fieldDescriptor.getName());
    }

    /**
     * Writes obj's fields into the object being written, without braces of its own.
     */
    @Override
    public final ObjectEncoderContext inline(Object obj) throws IOException {
        // Uses the encoder registered for the exact class, or else the fallback encoder. A null
        // obj throws NullPointerException at getClass.
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        (objectEncoder != null ? objectEncoder : fallbackEncoder).encode(obj, this);
        return this;
    }

    @Override
    public final ObjectEncoderContext nested(String name) throws IOException {
        // Every nested call fails, so any encoder that asks for a nested context cannot be used
        // with this writer.
        throw new EncodingException("nested() is not supported by this writer");
    }

    @Override
    public final ObjectEncoderContext nested(FieldDescriptor fieldDescriptor) throws IOException {
        return nested(fieldDescriptor.getName());
    }

    @Override
    public final ValueEncoderContext add(float f) throws IOException {
        return writeValue(f);
    }

    @Override
    public final ValueEncoderContext add(double d) throws IOException {
        return writeValue(d);
    }

    @Override
    public final ValueEncoderContext add(int i) throws IOException {
        return writeValue(i);
    }

    @Override
    public final ValueEncoderContext add(long j) throws IOException {
        return writeValue(j);
    }

    @Override
    public final ValueEncoderContext add(byte[] bytes) throws IOException {
        return writeValue(bytes);
    }

    /**
     * Checks run in a fixed order, so Numbers, arrays, Collections and Maps are written by the
     * built-in rules even if an encoder is registered for their class. A class registered in both
     * maps uses its object encoder.
     */
    public final JsonObjectWriter writeValue(Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
        } else if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                ensureActive();
                // NO_WRAP keeps the Base64 text on one line, so a byte[] becomes a single JSON
                // string, not an array of numbers.
                jsonWriter.value(Base64.encodeToString(bArr, Base64.NO_WRAP));
            } else {
                jsonWriter.beginArray();
                if (obj instanceof int[]) {
                    for (int i2 : (int[]) obj) {
                        jsonWriter.value((long) i2);
                    }
                } else if (obj instanceof long[]) {
                    for (long v : (long[]) obj) {
                        ensureActive();
                        jsonWriter.value(v);
                    }
                } else if (obj instanceof double[]) {
                    for (double v : (double[]) obj) {
                        jsonWriter.value(v);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean b : (boolean[]) obj) {
                        jsonWriter.value(b);
                    }
                } else if (obj instanceof Number[]) {
                    // Boxed number arrays recurse through writeValue, so a null element becomes
                    // JSON null.
                    for (Number n : (Number[]) obj) {
                        writeValue(n);
                    }
                } else {
                    // Any other array is treated as Object[], and each element is written
                    // according to its own type.
                    for (Object v : (Object[]) obj) {
                        writeValue(v);
                    }
                }
                jsonWriter.endArray();
            }
        } else if (obj instanceof Collection) {
            jsonWriter.beginArray();
            for (Object item : (Collection) obj) {
                writeValue(item);
            }
            jsonWriter.endArray();
        } else if (obj instanceof Map) {
            jsonWriter.beginObject();
            // Each entry is written as a field through writeField, so ignoreNullValues also drops
            // map entries with null values.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    String str = (String) key;
                    writeField(entry.getValue(), str);
                } catch (ClassCastException e) {
                    // A non-String key stops encoding with an EncodingException that carries the
                    // ClassCastException as its cause. Output already written for earlier entries
                    // stays in the Writer.
                    throw new EncodingException(String.format(
                            "Only String keys are currently supported in maps, got %s of type %s instead.", key,
                            key.getClass()), e);
                }
            }
            jsonWriter.endObject();
        } else {
            ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                jsonWriter.beginObject();
                // The object encoder writes its fields into this same context, between the braces
                // opened and closed here.
                objectEncoder.encode(obj, this);
                jsonWriter.endObject();
            } else {
                ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    // A value encoder writes a bare value through this context, with no braces
                    // around it.
                    valueEncoder.encode(obj, this);
                } else if (obj instanceof Enum) {
                    // Enums that implement IntValued are written as their number, and other enums
                    // as their constant name: a constant named ACTIVE becomes the string ACTIVE.
                    if (obj instanceof IntValued) {
                        int value = ((IntValued) obj).intValue();
                        ensureActive();
                        jsonWriter.value(value);
                    } else {
                        String name = ((Enum) obj).name();
                        ensureActive();
                        jsonWriter.value(name);
                    }
                } else {
                    jsonWriter.beginObject();
                    // The fallback runs inside braces; a MapEntryEncoder of kind 1 fills them with
                    // key and value fields.
                    fallbackEncoder.encode(obj, this);
                    jsonWriter.endObject();
                }
            }
        }
        return this;
    }

    public final JsonObjectWriter writeField(Object obj, String str) throws IOException {
        // For a field named age holding null, ignoring nulls writes nothing at all, while
        // otherwise the output is the name age followed by JSON null.
        if (this.ignoreNullValues) {
            if (obj != null) {
                ensureActive();
                jsonWriter.name(str);
                writeValue(obj);
            }
        } else {
            ensureActive();
            jsonWriter.name(str);
            if (obj == null) {
                jsonWriter.nullValue();
            } else {
                writeValue(obj);
            }
        }
        return this;
    }

    public final void ensureActive() {
        if (!active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
