package app.json;

import java.io.IOException;

import encoders.TypedValueEncoder;
import encoders.ValueWriter;

public final class ValueEncoder implements TypedValueEncoder {
    public final int kind;

    public ValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object valueWriter) throws IOException {
        // Kind 0 writes obj as a string and every other kind writes it as a boolean. obj must
        // match: a mismatched type fails the cast, and a null Boolean fails on unboxing.
        switch (kind) {
            case 0:
                ((ValueWriter) valueWriter).writeString((String) obj);
                return;
            default:
                ((ValueWriter) valueWriter).writeBoolean((Boolean) obj);
                return;
        }
    }
}
