// Stand-in for firebase-encoders-proto's ProtobufDataEncoderContext constants (private there): the charset and the
// key and value fields of an encoded map entry.
package entries;

import com.google.firebase.encoders.FieldDescriptor;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class MapEntryFields {
    public static final Charset charset = StandardCharsets.UTF_8;
    public static final FieldDescriptor keyField = FieldDescriptor.of("key");
    public static final FieldDescriptor valueField = FieldDescriptor.of("value");
}
