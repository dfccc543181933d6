// Stand-in for a stored protobuf-lite message (not served here): its bytes, written as they are.
package proto.model;

import java.io.IOException;

import com.google.protobuf.j_2;
import com.google.protobuf.t_2;

public final class StoredMessage extends t_2 {
    public final byte[] bytes;

    public StoredMessage(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int i(Object schema) {
        return bytes.length;
    }

    @Override
    public void j(j_2 output) throws IOException {
        output.write(bytes);
    }
}
