// Stand-in for protobuf-lite's GeneratedMessageLite (not served here): a message that knows its
// serialized size and writes itself.
package com.google.protobuf;

import java.io.IOException;

public abstract class t_2 {
    public abstract int i(Object schema);

    public abstract void j(j_2 output) throws IOException;
}
