/*
 * Acts as an ObjectEncoder whose kind picks the behavior. Kind 1 writes a Map.Entry as two fields
 * named by MapEntryFields.keyField and valueField. Every other kind throws EncodingException
 * naming the object's class, which refuses any type that has no encoder.
 */
package app.json;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import entries.MapEntryFields;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        switch (kind) {
            case 0:
                // getCanonicalName is null for anonymous and local classes, so the message then
                // ends in null.
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1:
                // Throws ClassCastException if obj is not a Map.Entry or context is not an
                // ObjectEncoderContext.
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
                Charset charset = MapEntryFields.charset;
                Object key = entry.getKey();
                objectEncoderContext.add(MapEntryFields.keyField, key);
                objectEncoderContext.add(MapEntryFields.valueField, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
