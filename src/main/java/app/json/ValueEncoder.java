/*
 * Writes a value through a ValueEncoderContext: kind 0 writes obj as a String, and any other kind
 * unboxes it as a Boolean.
 */
package app.json;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoderContext;

public final class ValueEncoder implements com.google.firebase.encoders.ValueEncoder {
    public final int kind;

    public ValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object valueWriter) throws IOException {
        switch (kind) {
            case 0:
                ((ValueEncoderContext) valueWriter).add((String) obj);
                return;
            default:
                ((ValueEncoderContext) valueWriter).add((Boolean) obj);
                return;
        }
    }
}
