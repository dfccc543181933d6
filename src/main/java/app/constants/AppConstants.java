/*
 * Holds one shared IndexedFunction constant, created with the argument 14.
 */
package app.constants;

import i6.IndexedFunction;

public interface AppConstants {
    public static final IndexedFunction DEFAULT = new IndexedFunction(14);
}
