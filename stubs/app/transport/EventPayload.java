// Stand-in for datatransport's EncodedPayload (private fields there): the payload bytes and their encoding.
package app.transport;

import app.encoding.EncodedString;

public final class EventPayload {
    public final EncodedString encoding;
    public final byte[] bytes;

    public EventPayload(EncodedString encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
