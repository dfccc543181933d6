package app.helper;

import java.util.Objects;

/**
 * Null checks shared by the callbacks.
 */
public final class StringHelper {

    /** Throws NullPointerException when o is null. */
    public static void inspect(Object o) {
        Objects.requireNonNull(o);
    }
}
