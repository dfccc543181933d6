package app.lists;

import java.util.ArrayList;

/**
 * Makes the empty lists the screens fill.
 */
public final class ListHelper {

    public static <T> ArrayList<T> newList() {
        return new ArrayList<>();
    }
}
