// Stand-in for datatransport's Encoding as the copy names it: app.encoding's EncodedString under this name.
package transport.encode;

public final class EncodedString extends app.encoding.EncodedString {
    public EncodedString(String name) {
        super(name);
    }
}
