// Stand-in for datatransport's Logging as the store's copy calls it: the log tag and debug lines.
package app.logging;

import android.util.Log;

public final class DataService {
    public static String tagFor(String name) {
        return "TRuntime." + name;
    }

    public static void logDebug(Object arg, String name, String format) {
        String tag = tagFor(name);
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, String.format(format.replace("%n", "%s"), arg));
    }
}
