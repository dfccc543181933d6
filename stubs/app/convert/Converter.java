// Stand-in for a one-method library interface ResultMapper implements (internal there).
package app.convert;

public interface Converter {
    Object apply(Object input);
}
