// Stand-in for a one-method library interface ResultMapper implements (internal there).
package app.serial;

public interface Serializer {
    Object apply(Object input);
}
