package strings;

/**
 * String building shared by the callbacks.
 */
public final class StringHelper {

    /** Appends a and b to the builder and returns the whole text. */
    public static String concat(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
