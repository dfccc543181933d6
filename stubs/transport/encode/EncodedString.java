// Stand-in for datatransport's Encoding as the copy names it: the name of a payload encoding.
package transport.encode;

public final class EncodedString {
    public final String name;

    public EncodedString(String name) {
        this.name = name;
    }
}
