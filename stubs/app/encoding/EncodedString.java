// Stand-in for datatransport's Encoding (its name field is private there): the name of a payload encoding.
package app.encoding;

public class EncodedString {
    public final String name;

    public EncodedString(String name) {
        if (name == null) throw new NullPointerException("name is null");
        this.name = name;
    }
}
