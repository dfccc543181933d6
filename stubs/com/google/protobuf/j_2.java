// Stand-in for protobuf-lite's array CodedOutputStream (not served here): writes bytes into an array;
// f is the write position.
package com.google.protobuf;

import java.io.IOException;

public final class j_2 {
    public final byte[] buffer;
    public final int limit;
    public int f;

    public j_2(byte[] buffer, int limit) {
        this.buffer = buffer;
        this.limit = limit;
    }

    public void write(byte[] bytes) throws IOException {
        if (f + bytes.length > limit) throw new IOException("Out of space");
        System.arraycopy(bytes, 0, buffer, f, bytes.length);
        f += bytes.length;
    }
}
